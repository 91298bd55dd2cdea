/*
 * Hosts a two-page pager of EveryRushReadyListFragmentTest lists, created with types "1" and "2",
 * under a header with two tab buttons and a banner image. Tapping a tab and swiping the pager both
 * lead to the same highlight methods, which enlarge and colour the chosen tab and restyle the
 * other. The pager, a divider view and the swipe layout are static fields set in onInitView, so
 * setPage and the child lists can reach them, and they refer to the most recently inflated layout.
 * A refresh reloads the current page by calling its onVisible.
 */
package com.teldatia.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app668064.R;
import com.teldatia.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.teldatia.shoppingguide.ui.fragment.NineNineListFragment;
import com.teldatia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.teldatia.shoppingguide.ui.fragment.base.BaseFragment;
import com.teldatia.shoppingguide.util.common.DensityUtil;
import com.teldatia.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EveryRushingFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

    private BaseChildFragmentAdapter pagerAdapter;

    /**
     * Page titles for the pager adapter, read from a string array in initViews.
     */
    private String[] tabNames;
    @Bind(R.id.linear_rushing_base)
    LinearLayout linear_rushing_base;

    @Bind(R.id.linear_to_rush_base)
    LinearLayout linear_to_rush_base;
    @Bind(R.id.iv_rushing_icon)
    ImageView iv_rushing_icon;
    @Bind(R.id.tv_rushing_title)
    TextView tv_rushing_title;

    @Bind(R.id.iv_to_rush_icon)
    ImageView iv_to_rush_icon;
    @Bind(R.id.tv_to_rush_title)
    TextView tv_to_rush_title;
    @Bind(R.id.iv_every_rushing_banner)
    ImageView iv_every_rushing_banner;

    /**
     * Banner image address taken from the "banner" argument and loaded with Glide in initViews.
     */
    private String bannerUrl;

    /**
     * Set true in onFirstStart and false in onFirstVisible when hasStarted is set; being static,
     * it is shared by every instance.
     */
    public static boolean isStarted = false;

    /**
     * The selected tab is drawn 40dp tall with the selected background, icon and text colour, and
     * the other tab drops to 35dp with normal styling. The dp values are converted to pixels
     * before being written to the layout params.
     */
    private void highlightRushingTab() {
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        LinearLayout.LayoutParams rushingParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        rushingParams.height = DensityUtil.dip2px(mContext.getApplicationContext(), 40.0);
        linear_rushing_base.setLayoutParams(rushingParams);

        LinearLayout.LayoutParams otherParams = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        otherParams.height = DensityUtil.dip2px(mContext.getApplicationContext(), 35.0);
        linear_to_rush_base.setLayoutParams(otherParams);

        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);

        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);

        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
    }

    /**
     * Mirror of highlightRushingTab with the roles swapped: the second tab grows to 40dp and takes
     * the selected look.
     */
    private void highlightReadyTab() {
        LinearLayout.LayoutParams rushingParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        rushingParams.height = DensityUtil.dip2px(mContext.getApplicationContext(), 35.0);
        linear_rushing_base.setLayoutParams(rushingParams);

        LinearLayout.LayoutParams otherParams = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        otherParams.height = DensityUtil.dip2px(mContext.getApplicationContext(), 40.0);
        linear_to_rush_base.setLayoutParams(otherParams);

        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);

        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);

        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
    }

    /**
     * Pager pages in tab order; onRefresh indexes into this list by the current page, so it must
     * line up with the adapter's titles.
     */
    private List<BaseChildFragment> pageFragments = new ArrayList<>();

    public static SwipeToLoadLayout swipeToLoadLayout;

    /**
     * The tab name is stored under "tag" and the banner under "banner"; only the banner is read
     * back, in onInitView.
     */
    public static EveryRushingFragment newInstance(String tab_name, String tab_banner) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tab_name);
        bundle.putString("banner", tab_banner);
        EveryRushingFragment everyRushingFragment = new EveryRushingFragment();
        everyRushingFragment.setArguments(bundle);
        return everyRushingFragment;
    }

    /**
     * Static so that setPage can switch pages without an instance; it refers to the pager of the
     * last inflated layout.
     */
    static ViewPager viewPager;

    /**
     * Read by the child lists' scroll listeners to find this divider's position on screen; it
     * stays null until onInitView has run.
     */
    public static View cutLineView;

    /**
     * Must not be called before onInitView has assigned viewPager.
     */
    public static void setPage(int page) {
        viewPager.setCurrentItem(page);
    }

    /**
     * Highlights explicitly, because setCurrentItem on the page already showing fires no
     * onPageSelected, as in the initial selectTab(0).
     */
    private void selectTab(int index) {
        viewPager.setCurrentItem(index);
        if (index == 0) {
            highlightRushingTab();
        } else {
            highlightReadyTab();
        }

    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        if (hasStarted) {
            LogUtil.debug("STAT_LOG_TAG-END->tab_nine");
            isStarted = false;
        }
    }


    @Override
    protected void onLazyLoad() {

    }


    @Override
    protected void initViews() {
        // Turns off the swipe layout's refresh gesture before the pages are wired.
        swipeToLoadLayout.setRefreshEnabled(false);

        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        pageFragments.add(EveryRushReadyListFragmentTest.newInstance("1"));
        pageFragments.add(EveryRushReadyListFragmentTest.newInstance("2"));
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), mContext);
        List<String> listTitle = Arrays.asList(tabNames);
        pagerAdapter.setData(listTitle, pageFragments);

        viewPager.setAdapter(pagerAdapter);
        // With an offscreen limit of 2, both pages stay created, so each keeps its loaded list and
        // running timers while the other is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Swipes restyle the header the same way taps do, so the header and the page stay in
            // step.
            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    highlightRushingTab();
                } else {
                    highlightReadyTab();
                }

            }
        });

        linear_to_rush_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });
        linear_rushing_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });

        selectTab(0);

        Glide.with(getActivity()).load(bannerUrl).into(iv_every_rushing_banner);


        swipeToLoadLayout.setOnRefreshListener(this);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onReady() {

    }

    /**
     * Reloads only the page now showing by calling its onVisible; page 0 also requests a new
     * layout of its view first. Any other index does nothing.
     */
    @Override
    public void onRefresh() {
        switch (viewPager.getCurrentItem()) {
            case 0:
                pageFragments.get(viewPager.getCurrentItem()).getView().requestLayout();
                pageFragments.get(viewPager.getCurrentItem()).onVisible();
                break;
            case 1:
                pageFragments.get(viewPager.getCurrentItem()).onVisible();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFirstStart() {
        super.onFirstStart();
        isStarted = true;
        LogUtil.debug("STAT_LOG_TAG-START->tab_nine");
        NineNineListFragment.reset();
    }


    /**
     * Inflates the layout, fills the static pager, divider and swipe layout fields from it, and
     * reads the banner argument.
     */
    @Override
    protected void onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_every_rushing, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_every_rushing);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        bannerUrl = getArguments().getString("banner");

    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.debug("STAT_LOG_TAG-onStart->tab_nine");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("STAT_LOG_TAG-onResume->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("STAT_LOG_TAG-onPause->tab_nine");
    }


    /**
     * Unbinds the header fields; the static fields keep referring to the old views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
