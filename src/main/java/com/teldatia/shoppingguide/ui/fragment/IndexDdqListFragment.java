/*
 * Shows one tab's goods in a vertical RecyclerView with pull-to-refresh. Loading is handed to a
 * DdqListPresenter, which gets this fragment as its DdqListView and can read the views back
 * through the getters. newInstance stores the tab's TabIndicator in the arguments, and
 * inflateViews inflates the layout and restores it. onCreateView binds the @Bind fields, and
 * initViews sets up the list, marks the fragment prepared and calls onDataLoad. onUserEnter and
 * onUserLeave start and end a stat page named after the tab, and onDestroyView unbinds the views.
 */
package com.teldatia.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.teldatia.shoppingguide.presenter.fpresenter.DdqListPresenter;
import com.teldatia.shoppingguide.presenter.fpresenter.contract.ListPresenter;
import com.teldatia.shoppingguide.ui.fragment.contract.DdqListView;
import com.teldatia.shoppingguide.ui.fragment.base.BaseFragment;
import com.teldatia.shoppingguide.ui.widget.BetterRecyclerView;
import com.teldatia.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.teldatia.shoppingguide.util.SpaceItemDecoration;
import com.teldatia.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexDdqListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, DdqListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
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
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    /**
     * Created in initPresenter; onDataLoad and onRefresh both dereference it, so initPresenter
     * must have run before either.
     */
    private ListPresenter presenter;
    /**
     * Set in initViews; onDataLoad reads it only on the branch where the list already has an
     * adapter.
     */
    private LinearLayoutManager layoutManager;
    /**
     * This default is replaced in inflateViews by the instance from the arguments; onUserEnter
     * reads its name.
     */
    private TabIndicator indicator = new TabIndicator();
    private int pendingIndex = 0;
    /**
     * Static, so every instance shares it: 0 after super.onResume() and 1 after super.onPause(), whichever
     * instance ran last.
     */
    public static int visibleState = 0;

    /**
     * The indicator goes in as a Serializable under "indicator", the key inflateViews reads.
     * Keeping it in the arguments lets it survive the fragment being recreated.
     */
    public static IndexDdqListFragment newInstance(TabIndicator indicator) {
        Bundle args = new Bundle();
        args.putSerializable("indicator", indicator);
        // 新建一个该Fragment对象
        IndexDdqListFragment fragment = new IndexDdqListFragment();
        // 为该Fragment设置参数
        fragment.setArguments(args);
        // 返回新建的Fragment
        return fragment;
    }

    @Override
    protected void onUserLeave() {
        super.onUserLeave();
        // onPageEnd is sent only when statStarted is set, so a leave with no started page sends
        // nothing.
        if (statStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    public void initPresenter() {
        presenter = new DdqListPresenter(this);
    }

    @Override
    protected void onDataLoad() {
        LogUtil.log("isVisible-->" + isVisible);
        // Nothing happens until both flags are true; isPrepared first becomes true in initViews.
        // Example: on the first call with no adapter, the position becomes 1, then init and
        // LOAD_FIRST run. On a later call with an adapter and items 0–5 on screen, the position
        // goes from 1 to 5. With no adapter and a null activity, only the position 1 is set.
        if (isVisible && isPrepared) {
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.init();
                    presenter.loadData(DdqListPresenter.LOAD_FIRST);
                }
            } else {
                // findLastVisibleItemPosition gives RecyclerView.NO_POSITION (-1) when nothing is
                // laid out, and that value is passed on as is.
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 0));
        // isPrepared must be set before the manual onDataLoad call, or that call fails its guard
        // and the first page waits for another trigger.
        isPrepared = true;//初始化完毕
        onDataLoad();//手动调用一次onDataLoad()方法
        // The refresh listener is attached only after the first load has been started, so
        // onRefresh cannot run before initViews finishes.
        mSwipeToLoadLayout.setOnRefreshListener(this);//设置实现刷新接口的类为当前类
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
    public TabIndicator getIndicator() {
        return indicator;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getRelativeEmptyBase() {
        return relativeEmptyBase;
    }

    /**
     * This layout binds no float-button views, so each of these five getters returns null to its
     * caller.
     */
    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return null;
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return null;
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return null;
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return null;
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind fills the @Bind fields from the view super.onCreateView returns; code
        // that touches those fields needs this to have run first.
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
        // getArguments() is set only by newInstance, so this fragment must be created through it.
        // The cast expects a TabIndicator under "indicator".
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        indicator = (TabIndicator) getArguments().getSerializable("indicator");
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes 70001 to loadData, while the first load in onDataLoad passes
        // DdqListPresenter.LOAD_FIRST.
        presenter.loadData(70001);
    }

    @Override
    protected void onUserEnter() {
        super.onUserEnter();
        // The page name is the class's simple name, an underscore and the tab name, for example
        // "IndexDdqListFragment_" followed by indicator.getName().
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + indicator.getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView() nulls every @Bind field, so no view field may be used after
        // this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleState = 1;
    }

}
