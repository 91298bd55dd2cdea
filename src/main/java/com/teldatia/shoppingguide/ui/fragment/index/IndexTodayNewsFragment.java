/*
 * Shows the "today" index tab: a view pager of category pages, a custom tab strip, a title logo, a
 * search shortcut, a floating ad and an expandable category grid panel. inflateViews stores most
 * views in static fields, ButterKnife fills the instance fields, and initViews wires the tab
 * strip, asks the presenter to load indicator, columns, logo and ads, and sets the click handlers.
 * The static presenter and static views let other code refresh lists, handle the back key or jump
 * to a pushed category without holding an instance. initPresenter and both view bindings must have
 * run before initViews or any static entry point is used.
 */
package com.teldatia.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app668064.R;
import com.teldatia.shoppingguide.cache.prefs.PushCategoryPrefs;
import com.teldatia.shoppingguide.model.db.Today_Classify;
import com.teldatia.shoppingguide.presenter.fpresenter.IndexTodayPresenter;
import com.teldatia.shoppingguide.ui.activity.IndexActivity;
import com.teldatia.shoppingguide.ui.fragment.iview.IIndexTodayFragment;
import com.teldatia.shoppingguide.ui.fragment.base.BaseFragment;
import com.teldatia.shoppingguide.ui.widget.DragFloatView;
import com.teldatia.shoppingguide.ui.widget.HackyViewPager;
import com.teldatia.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.teldatia.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.api.StatAgent;

import java.util.List;

/**
 * @Descrip index界面daily fragment
 */
public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, IIndexTodayFragment {

    /**
     * Instance fields bound by the generated ViewBinder in onCreateView and nulled by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;//首页标题LOGO图像

    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;//首页顶部搜索推荐位布局

    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;//首页标题LOGO布局

    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;//首页搜索推荐描述

    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;//首页栏目展开父布局

    @Bind(R.id.linear_tab)
    LinearLayout linearTab;//栏目布局

    /**
     * Empty container; initViews inflates the custom tab layout into it.
     */
    @Bind(R.id.tab)
    FrameLayout tab;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;

    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;

    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatIndexAd;//浮层广告

    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewIndexAd;

    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;

    /**
     * These static fields are assigned in inflateViews, so they refer to the most recently
     * inflated view and stay null until one has been inflated.
     */
    public static HackyViewPager viewPager;//首页布局viewpager
    private static LinearLayout layoutTodayPop;//栏目展开布局方式
    private static GridView gridTodayDeployPop;//栏目展开栏目
    private static LinearLayout linearTitleTodayNew;//首页顶部展开父布局
    private static ImageView imgTodayDeploy;//首页顶部展开折叠按钮图像
    private static Animation deployRotateAnim;//首页顶部展开折叠按钮旋转动画
    private static Animation layoutDismissAnim;//首页顶部展开折叠动画
    private static Animation gridPopAnim;//栏目展开收起动画
    private static TextView tvTodayChoseType;//首页顶部展开选择分类文字描述
    private static View viewPopClose;//首页展开布局关闭视图
    /**
     * Written by toggleDeployPop and reset to 0 in initViews; the deploy button's click handler
     * reads it to choose between opening and closing.
     */
    private static int deployState;//展开各项，0为关闭状态；1为展开状态
    private static LinearLayout linearFloatBtnNum;//栏目位置提示框
    private static TextView tvFloatBtnNumCurrent;//提示框当前所在位置
    private static TextView tvFloatBtnNumTotal;//全部栏目数量
    private static LinearLayout linearFloatBtnToTop;//滚回到顶部
    private static RelativeLayout relativeFloatBtn;
    /**
     * Created in initPresenter; refreshList and refreshAll call it statically, so it must exist
     * before they run.
     */
    private static IndexTodayPresenter presenter;
    private static View viewCutLine;
    private CustomTabLayout tabLayout;

    /**
     * Static getters let code outside the fragment reach the floating-button views without an
     * instance.
     */
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    private IndexTodayNewsFragment.OnVisibilityChangeListener visibilityListener;

    /**
     * Reloads only the columns, while refreshAll below also reloads the indicator and the icons.
     */
    public static void refreshList(){
        presenter.loadColumns();
    }

    public static void refreshAll(){
        presenter.loadIndicator();
        presenter.loadColumns();
        presenter.loadIcons();
    }

    /**
     * True only after showPushedCategory has found the panel inflated and a push pending; cleared
     * again in onDestroyView.
     */
    public static boolean newsVisible = false;
    //显示推送指定的频道
    public static void showPushedCategory(){
        newsVisible = layoutTodayPop != null && IndexActivity.pushPending;

        // The panel is closed first so the page switch is not hidden behind it.
        if (newsVisible){
            IndexTodayNewsFragment.toggleDeployPop(false);

            List<Today_Classify> todayClassifyList = IndexTodayPresenter.todayClassifyList;
            LogUtil.log("push-todayClassifyList-->" + todayClassifyList.size());
            // 第0页之后依次对应各分类，所以从1开始
            int currentPage = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String catId = PushCategoryPrefs.getPushCategoryId(activity.getApplicationContext());
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if (todayClassifyList.get(i).getCid().equals(catId)) {
                        currentPage = i + 1;
                    }
                }
            }
            LogUtil.log("push-currentPage-->" + currentPage);
            // Clearing the flag makes the jump happen once per push.
            IndexActivity.pushPending = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * Closes the panel, then scrolls to the grid position, which is used as the page index
     * unchanged.
     */
    private void selectPage(int position){
        toggleDeployPop(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * Returns true when the back key was consumed by closing the open panel, and false when the
     * panel was hidden so the caller can handle back itself. Any other key also returns true
     * because stat starts as true.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event){
        boolean stat = true;

        // 操作点击返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 栏目管理如果是显示的话,则先隐藏,不进行其他操作
            if (layoutTodayPop.isShown()) {
                toggleDeployPop(false);
            } else {
                stat = false;
            }
        }

        return stat;
    }

    /**
     * Runs each time the panel opens: it reloads the grid columns through the presenter and
     * replaces the item listener.
     */
    private void bindGridClicks() {
        // 添加点击事件
        presenter.loadGridColumns();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                // The floating button is hidden after a category is picked from the grid.
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Records a stat event, closes the panel and lets the presenter open search.
     */
    private void onSearchClicked(){
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        toggleDeployPop(false);
        presenter.toSearch();
    }

    /**
     * The tag is only stored in the arguments bundle.
     */
    public static IndexTodayNewsFragment newInstance(String tag){
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(args);

        return fragment;
    }


    /**
     * 栏目展开合并及对应动画
     *
     * @param show 传入true，为展开，传入false，为收起
     */
    private static void toggleDeployPop(boolean show) {
        // Opening resets the current rotation and plays the 0 to 180 rotation, makes the panel
        // visible, animates the grid in, shows the chosen-type text and sets deployState to 1. It
        // needs deployRotateAnim to be non-null, which the deploy click handler guarantees.
        if (show) {
            deployRotateAnim.reset();
            deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(deployRotateAnim);

            layoutTodayPop.setVisibility(View.VISIBLE);
            gridPopAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(gridPopAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            deployState = 1;
        } else {
            // Closing does nothing when the panel is not shown, so repeated close calls are
            // harmless. This also guarantees that deployRotateAnim was set by an earlier open.
            if (layoutTodayPop.isShown()) {
                deployRotateAnim.reset();
                deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(deployRotateAnim);

                gridPopAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(gridPopAnim);

                layoutDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);

                // The panel stays visible while the grid's dismiss animation plays and is hidden
                // only in onAnimationEnd. The chosen-type text disappears as soon as the animation
                // starts.
                gridPopAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // deployState becomes 0 immediately, before the dismiss animation has finished.
                deployState = 0;
            }
        }
    }

    //界面离开统计
    @Override
    protected void onUserLeave() {
        // Notifies the listener, when one is set, that the tab became invisible; the end log is
        // written only when statEnabled is set.
        super.onUserLeave();
        //通知可见性变化
        if (visibilityListener != null)
            visibilityListener.onVisibilityChanged(false);
        if (statEnabled)
            LogUtil.log("STAT_LOG_TAG-END->tab_today");
    }

    /**
     * Left empty; loading is started from initViews instead.
     */
    @Override
    protected void onDataLoad() {

    }

    @Override
    protected void initViews() {
        // The custom tab layout is inflated with attachToRoot false and then added explicitly. The
        // CustomTabLayout is found inside it and later handed out by getTabLayout.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);

        // The presenter must already exist; initPresenter creates it.
        presenter.loadIndicator();

        presenter.loadColumns();

        presenter.loadTitleLogo();

        presenter.loadAds();

        //点击跳转搜索
        linearTitleTodayRec.setOnClickListener(this);

        //展开置0
        deployState = 0;
        // Tapping the overlay outside the grid collapses the panel.
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收起栏目管理
                toggleDeployPop(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assigns a fresh rotation before toggleDeployPop runs, so the reset call inside
                // it never sees a null animation on the first open.
                deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(deployRotateAnim);
                if (deployState == 0) {
                    //按钮点击展开
                    bindGridClicks();
                    toggleDeployPop(true);
                } else if (deployState == 1) {
                    //收起栏目管理
                    toggleDeployPop(false);
                    // The pager's focusability is turned off only on this close path.
                    viewPager.setFocusable(false);
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        // Replaces the static presenter, so the static refresh methods follow the newest fragment.
        presenter = new IndexTodayPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds to the view returned by the base class, so the annotated fields are
        // filled only after that inflation.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //本页ButterKnife 注解
        ButterKnife.bind(this, view);
        LogUtil.logWithTag("Frag_status------->", "onCreateView");
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getLinearIndexTitleLogo(){
        return linearIndexTitleLogo;
    }

    @Override
    public TextView getTvHotSearchDesc() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each call overwrites the static view fields, so older instances and static callers then
        // see this view tree.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (GridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType= (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public ImageView getImageTitleLogo(){
        return imageTitleTodayLogo;
    }

    @Override
    public Activity getHostActivity(){
        return activity;
    }

    @Override
    protected void onUserEnter() {
        // Unlike onUserLeave, the start log is written without checking statEnabled; the listener,
        // when one is set, is told the tab is visible.
        super.onUserEnter();

        LogUtil.log("STAT_LOG_TAG-START->tab_today");

        //通知可见性变化
        if (visibilityListener != null)
            visibilityListener.onVisibilityChanged(true);

    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls only the ButterKnife fields; the static views keep their references. The
        // stored push category id is reset to "-1" and newsVisible is cleared, so a later push
        // starts from a clean state.
        super.onDestroyView();
        //本页ButterKnife 解除绑定
        ButterKnife.unbind(this);
        LogUtil.logWithTag("Frag_status------->", "onDestroyView");
        PushCategoryPrefs.setPushCategoryId(activity.getApplicationContext(), "-1");
        newsVisible = false;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public GridView getGridView() {
        return gridTodayDeployPop;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewIndexAd;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public View getViewCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public CustomTabLayout getTabLayout(){
        return tabLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public void onClick(View view) {
        // Only the search shortcut is registered with this listener in initViews; any other id is
        // ignored.
        switch (view.getId()){
            //顶部跳转搜索
            case R.id.linear_title_search_rec:
                onSearchClicked();
                break;
            default:
                break;
        }
    }

    @Override
    public ImageView getImageFloatIndexAd() {
        return imageFloatIndexAd;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logWithTag("Frag_status------->", "onResume");
    }

    /**
     * Receives true from onUserEnter and false from onUserLeave.
     */
    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean visible);
    }
}
