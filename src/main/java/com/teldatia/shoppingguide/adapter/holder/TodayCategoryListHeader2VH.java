/*
 * Holds a second category list header whose only view in use is a GoodsListOrderByView, found by
 * id in the constructor and exposed as a public field.
 */
package com.teldatia.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app668064.R;
import com.teldatia.shoppingguide.ui.widget.GoodsListOrderByView;

public class TodayCategoryListHeader2VH extends RecyclerView.ViewHolder {
    private Context appContext;
    private Activity activity;
    public GoodsListOrderByView orderView;

    public TodayCategoryListHeader2VH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        appContext = activity.getApplicationContext();
        this.activity = activity;
        orderView = (GoodsListOrderByView) itemView.findViewById(R.id.item_order_view_today_category);
    }

    /**
     * Only makes the view visible; nothing in this holder hides it again.
     */
    public void showOrderView() {
        orderView.setVisibility(View.VISIBLE);
    }
}
