/*
 * Holds a category list header that shows one optional image: the constructor binds the image view
 * and keeps the activity's application context, and bindImageUrl either shows the view and loads
 * the URL into it or hides the view.
 */
package com.teldatia.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app668064.R;
import com.teldatia.shoppingguide.util.picload.PicLoader;

public class TodayCategoryListHeader1VH extends RecyclerView.ViewHolder {
    private String imageUrl;
    @Bind(R.id.image_category_list_header1)
    ImageView toCategoryDesc;
    private Activity activity;
    private Context appContext;

    public TodayCategoryListHeader1VH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        appContext =this.activity.getApplicationContext();
    }

    public void bindImageUrl(String url) {
        this.imageUrl = url;
        // A null or empty URL hides the view; the other branch sets VISIBLE again because a reused
        // holder may still be hidden from an earlier empty URL.
        if (imageUrl == null || imageUrl.equals("")) {
            toCategoryDesc.setVisibility(View.GONE);
        } else {
            toCategoryDesc.setVisibility(View.VISIBLE);
            PicLoader.loadImage(appContext, imageUrl, toCategoryDesc);
        }
    }
}
