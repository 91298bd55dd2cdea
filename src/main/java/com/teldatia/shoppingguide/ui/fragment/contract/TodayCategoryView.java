package com.teldatia.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.teldatia.shoppingguide.ui.widget.BetterRecyclerView;
import com.teldatia.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * One category page of the today tab as its presenter sees it.
 */
public interface TodayCategoryView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /** "" for the page of all goods. */
    String getCategoryId();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    GoodsListOrderByView getOrderView();

    Button getBtnErrorReload();

    View getFloatBtnView();
}
