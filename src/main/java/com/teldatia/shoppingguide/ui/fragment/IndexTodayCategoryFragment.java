/*
 * Shows one category's goods in a two-column grid with pull-to-refresh and an order-by view.
 * Loading is done by a TodayCategoryPresenter, which gets this fragment as its TodayCategoryView
 * and can read the views and the category id back through the getters. newInstance stores the
 * category id under "cid", and inflateViews inflates the layout and copies a non-empty id into
 * categoryId. onCreateView binds the views, and initViews sets up the grid and calls onDataLoad.
 * The float-button getters forward to a separately created IndexTodayNewsFragment, and onUserEnter
 * and onUserLeave bracket a stat page named by the category id.
 */
package com.teldatia.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app668064.R;
import com.teldatia.shoppingguide.presenter.fpresenter.TodayCategoryPresenter;
import com.teldatia.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.teldatia.shoppingguide.ui.fragment.contract.TodayCategoryView;
import com.teldatia.shoppingguide.ui.fragment.base.BaseFragment;
import com.teldatia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.teldatia.shoppingguide.ui.widget.BetterRecyclerView;
import com.teldatia.shoppingguide.ui.widget.GoodsListOrderByView;
import com.teldatia.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexTodayCategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener,
        TodayCategoryView {
    /**
     * This fragment creates the instance and never attaches it anywhere; every float-button getter
     * forwards to it, so what they return depends on that instance's own state.
     */
    IndexTodayNewsFragment newsFragment = new IndexTodayNewsFragment();
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    private GridLayoutManager layoutManager;
    private CategoryPresenter presenter;
    /**
     * Stays "" when the argument is missing or empty, so getCategoryId never returns null.
     */
    private String categoryId = "";

    /**
     * categoryId goes into the arguments under "cid", the key inflateViews reads back.
     */
    public static IndexTodayCategoryFragment newInstance(String name, String categoryId) {
        Bundle args = new Bundle();
        args.putString("cid", categoryId);
        // 新建一个该Fragment对象
        IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
        // 为该Fragment设置参数
        fragment.setArguments(args);
        // 返回新建的Fragment
        return fragment;
    }

    @Override
    protected void onUserLeave() {
        super.onUserLeave();
        // onPageEnd is sent only when statStarted is set, so a leave with no started page reports
        // nothing.
        if (statStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    public void initPresenter() {
        presenter = new TodayCategoryPresenter(this);
    }

    @Override
    protected void onDataLoad() {
        // On the first pass with no adapter, init, prepare and loadData(70002) run in that order.
        // Later passes record the last visible position instead. Example: in the two-column grid
        // with items 0–7 on screen, the position goes from 1 to 7.
        if (isVisible && isPrepared) {//当前view可见状态且view以初始化完毕
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.init();
                presenter.prepare();
                presenter.loadData(70002);
            } else {
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // A span count of 2 puts two items per row, so the last visible position counts items, not
        // rows.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10003, 8));
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // isPrepared is set before the manual onDataLoad call so that call passes its guard;
        // without it the first load would not start here.
        isPrepared = true;//初始化完毕
        onDataLoad();//手动调用一次onDataLoad()方法
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Each float-button getter returns whatever the IndexTodayNewsFragment field returns; this
     * layout binds no float-button views of its own.
     */
    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return newsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return newsFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return newsFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return newsFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return newsFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind fills the @Bind fields from the view super.onCreateView returns; the
        // fields are null until this runs.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // getArguments() is set only by newInstance. Example: a "cid" of "12" sets categoryId to
        // "12", while a null or "" value leaves categoryId as "".
        String cid = getArguments().getString("cid");
        if (!TextUtils.isEmpty(cid)) {
            categoryId = cid;
        }
        // Logged at error level under a fixed tag, so the category id shows up in error-filtered
        // logs on every inflate.
        Log.e("tabName------------>>>", "cid" + categoryId);
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    /**
     * Returns the same view as getRelativeFloatBtn, typed as a plain View.
     */
    @Override
    public View getFloatBtnView() {
        return newsFragment.getRelativeFloatBtn();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes 70001, while the first load passes 70002.
        presenter.loadData(70001);
    }

    @Override
    protected void onUserEnter() {
        super.onUserEnter();
        // Example: a categoryId of "12" opens the page "IndexTodayCategoryFragment_cid=12", and an
        // empty id gives "IndexTodayCategoryFragment_cid=".
        StatAgent.onPageStart(getClass().getSimpleName() + "_cid=" + categoryId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView() nulls every @Bind field, so no view field may be
        // used after this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
