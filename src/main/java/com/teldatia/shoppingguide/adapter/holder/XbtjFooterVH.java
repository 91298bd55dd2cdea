package com.teldatia.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app668064.R;
import com.teldatia.shoppingguide.presenter.apresenter.YesterdayPresenter;

public class XbtjFooterVH extends RecyclerView.ViewHolder {
    private Activity activity;
    private Context appContext;
    /**
     * Each footer keeps its own views, so no footer reaches another's views or outlives its activity.
     */
    public Button loadYesterdayButton; //加载昨日

    public LinearLayout yesterdayLayout;


    public XbtjFooterVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        appContext = this.activity.getApplicationContext();
        // Full width and content height are set in code on the item view.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        //昨日
        yesterdayLayout = (LinearLayout) itemView.findViewById(R.id.item_xbtj_linear_yesterday);
        loadYesterdayButton = (Button) itemView.findViewById(R.id.item_xbtj_btn_load_yesterday);
    }

    /**
     * Each call replaces the button's listener. A click loads yesterday's goods into this
     * footer's layout through the static YesterdayPresenter.loadYesterday.
     */
    public void bindLoadClick() {
        loadYesterdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YesterdayPresenter.loadYesterday(yesterdayLayout, loadYesterdayButton);
            }
        });
    }
}
