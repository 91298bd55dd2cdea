/*
 * Shows a tab page made of a custom tab strip over a ViewPager with two NineNineListFragment
 * children, named by the nine_nine_tab_name string array. initView adds the strip into the tab
 * container, builds the children and adapter, and then links the strip to the pager. The lifecycle
 * hooks log start and end markers and keep the static tabShowing flag true while the tab is shown.
 * The floating-button views are found in inflateLayout and handed out through static getters, so
 * other classes read whichever instance inflated last.
 */
package com.teldatia.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app668064.R;
import com.teldatia.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.teldatia.shoppingguide.ui.fragment.NineNineListFragment;
import com.teldatia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.teldatia.shoppingguide.ui.fragment.base.BaseFragment;
import com.teldatia.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.teldatia.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.teldatia.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 9块9tab
 */

public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {


    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Bind(R.id.tab)
    FrameLayout tab;


    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;


    //多个tab布局
    private List<TabIndicator> tabItems = new ArrayList<>();
    /**
     * Found in initView inside the strip added to tab, and then linked to viewpager.
     */
    private CustomTabLayout tabLayout;
    private BaseChildFragmentAdapter adapter;

    /**
     * Loaded from resources in initView; its order decides both the page titles and the tab order.
     */
    private String[] tabNames;

    //是否正在显示该tab内的内容
    public static boolean tabShowing = false;

    /**
     * Gets exactly two children in initView, and the adapter is given this list.
     */
    private List<BaseChildFragment> childFragments = new ArrayList<BaseChildFragment>();

    //FloatButton布局
    private static TextView floatNumCurrent;
    private static TextView floatNumTotal;
    private static LinearLayout floatNumLayout;
    private static LinearLayout floatToTopLayout;
    private static RelativeLayout floatButton;

    /**
     * These getters return the views found by the latest inflateLayout call of any instance, or
     * null if none has run.
     */
    public static RelativeLayout getFloatButton() {
        return floatButton;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    @Override
    protected void onPauseFragment() {
        super.onPauseFragment();
        // The end marker is logged and tabShowing cleared only when hasShown is true, so a pause
        // before the tab has shown changes nothing.
        if (hasShown) {
            LogUtil.print("STAT_LOG_TAG-END->tab_nine");
            tabShowing = false;
        }
    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {


        // Inflated with tab only as the layout-params parent, then added by hand so that the next
        // line can find the strip inside tab.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);


        // Only indices 0 and 1 become fragments, so the array needs at least two entries, or this
        // throws ArrayIndexOutOfBoundsException; the adapter and the tab loop below still receive
        // every name.
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));

        adapter = new BaseChildFragmentAdapter(getChildFragmentManager(), mActivity);

        // Arrays.asList gives a fixed-size list backed by tabNames.
        List<String> tabNamesList = Arrays.asList(tabNames);
        adapter.setData(tabNamesList, childFragments);
        viewpager.setAdapter(adapter);

        // One indicator per name, in array order, so indicator i goes with page i.
        for (String tabName : tabNamesList) {
            TabIndicator tabIndicator = new TabIndicator();
            tabIndicator.setTitle(tabName);
            tabItems.add(tabIndicator);
        }
        // Called after the pager has its adapter and tabItems holds every indicator.
        tabLayout.setViewPager(viewpager, tabItems);
        // A limit of 2 keeps two pages on each side of the current one alive, so with two pages
        // both stay in memory when the user switches tabs.
        viewpager.setOffscreenPageLimit(2);

    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatButton = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields are set only after super.onCreateView returns the inflated view; they are null
        // before this.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {


        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.print("STAT_LOG_TAG-onStart->tab_nine");
    }

    @Override
    protected void onResumeFragment() {
        super.onResumeFragment();
        // tabShowing is already true by the time NineNineListFragment.onTabResume runs.
        tabShowing = true;
        LogUtil.print("STAT_LOG_TAG-START->tab_nine");
        NineNineListFragment.onTabResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static floating-button references are not cleared here and still point at this view
        // after it is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs only; the tab's start marker comes from onResumeFragment, not from this method.
        LogUtil.print("STAT_LOG_TAG-onResume->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.print("STAT_LOG_TAG-onPause->tab_nine");
    }
}
