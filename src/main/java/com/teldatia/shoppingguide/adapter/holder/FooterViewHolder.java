/*
 * Footer holder that switches between a progress bar and a text line. bindStatus with
 * STATUS_COMPLETE (10) shows only the text, and any other status shows only the progress bar.
 */
package com.teldatia.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app668064.R;

/**
 * The list's last row: a progress while more loads, the text once the list is complete.
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {
    public static final int STATUS_COMPLETE = 10;
    private final ProgressBar progressBar;
    private final TextView textView;

    public FooterViewHolder(View itemView, Activity activity) {
        super(itemView);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress_load_footer);
        textView = (TextView) itemView.findViewById(R.id.tv_load_footer);
    }

    public void bindStatus(int status, String text) {
        boolean complete = status == STATUS_COMPLETE;
        progressBar.setVisibility(complete ? View.GONE : View.VISIBLE);
        textView.setVisibility(complete ? View.VISIBLE : View.GONE);
        // The text is set whatever the status, so it is already in place when a later call passes
        // STATUS_COMPLETE.
        textView.setText(text);
    }
}
