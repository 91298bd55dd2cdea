/*
 * Getters exposing the today tab's widgets to its presenter: title logo, hot search text, category
 * grid, draggable float view, category pager with its tab bar and indicator line, error panel and
 * floating ad image; getFragment returns the tab as a BaseFragment.
 */
package com.teldatia.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatia.shoppingguide.ui.fragment.base.BaseFragment;
import com.teldatia.shoppingguide.ui.widget.DragFloatView;
import com.teldatia.shoppingguide.ui.widget.HackyViewPager;
import com.teldatia.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The today tab as its presenter sees it.
 */
public interface IIndexTodayFragment {

    LinearLayout getLinearIndexTitleLogo();

    TextView getTvHotSearchDesc();

    ImageView getImageTitleLogo();

    Activity getHostActivity();

    BaseFragment getFragment();

    GridView getGridView();

    DragFloatView getDragFloatView();

    HackyViewPager getViewPager();

    View getViewCutLineIndicator();

    CustomTabLayout getTabLayout();

    LinearLayout getLinearErrorReload();

    ImageView getImageFloatIndexAd();
}
