/*
 * Getters for the DDQ tab's activity, round pager, loading and error panels with the reload
 * button, the background behind the tabs, and the tab itself as a BaseFragment.
 */
package com.teldatia.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.teldatia.shoppingguide.ui.fragment.base.BaseFragment;
import com.teldatia.shoppingguide.ui.widget.HackyViewPager;

/**
 * The DDQ tab as its presenter sees it: the pager of rounds and its panels.
 */
public interface IndexDdqView {
    Activity getHostActivity();

    HackyViewPager getViewPager();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getReloadButton();

    RelativeLayout getTabBackground();

    BaseFragment getFragment();
}
