/*
 * Adds to GoodsListView the category id, a grid layout manager, the ordering bar and a separate
 * float button view.
 */
package com.teldatia.shoppingguide.ui.fragment.contract;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.teldatia.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * One category page of the today tab as its presenter sees it.
 */
public interface TodayCategoryView extends GoodsListView {

    /** "" for the page of all goods. */
    String getCategoryId();

    GridLayoutManager getLayoutManager();

    GoodsListOrderByView getOrderView();

    View getFloatBtnView();
}
