/*
 * Getters through which a presenter reaches a goods list's widgets: the recycler, the
 * swipe-to-load wrapper, the float button with its counter and back-to-top parts, and the loading
 * and error panels with the reload button.
 */
package com.teldatia.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.teldatia.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * A goods list page as its presenter sees it. A null float button means the list offers none.
 */
public interface GoodsListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    Button getBtnErrorReload();
}
