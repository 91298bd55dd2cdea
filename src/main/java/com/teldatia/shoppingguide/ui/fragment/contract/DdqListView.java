/*
 * Adds to GoodsListView the round's tab indicator, a linear layout manager and an empty-state
 * panel.
 */
package com.teldatia.shoppingguide.ui.fragment.contract;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.RelativeLayout;

import com.teldatia.shoppingguide.ui.widget.tablayout.TabIndicator;

/**
 * The goods list of one DDQ round as its presenter sees it.
 */
public interface DdqListView extends GoodsListView {
    TabIndicator getIndicator();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getRelativeEmptyBase();
}
