/*
 * Shows the rush-hour page: a fragment that inflates its layout, exposes its views through the
 * IndexDdqView getters, and leaves data loading to an IndexDdqPresenterImpl. inflateLayout fills
 * rootView and looks up the floating-button views by hand, and onCreateView binds the annotated
 * fields on the view that super.onCreateView returns. initView needs those bound fields and the
 * presenter from initPresenter: it sets the title, adds a custom tab strip into the tab container,
 * then calls presenter.loadData. tabItems and tabLayout are static, so every instance shares them
 * and they outlive the fragment's views.
 */
package com.teldatia.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app668064.R;
import com.teldatia.shoppingguide.presenter.fpresenter.IndexDdqPresenterImpl;
import com.teldatia.shoppingguide.presenter.fpresenter.contract.IndexDdqPresenter;
import com.teldatia.shoppingguide.ui.fragment.view.IndexDdqView;
import com.teldatia.shoppingguide.ui.fragment.base.BaseFragment;
import com.teldatia.shoppingguide.ui.widget.HackyViewPager;
import com.teldatia.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.teldatia.shoppingguide.ui.widget.tablayout.TabIndicator;

import java.util.ArrayList;
import java.util.List;

public class IndexDdqFragment extends BaseFragment implements IndexDdqView {
    @Bind (R.id.viewpager)
    HackyViewPager viewpager;
    @Bind (R.id.tab)
    FrameLayout                          tab;
    @Bind (R.id.relative_tab_bac)
    RelativeLayout                       relativeTabBac;
    @Bind (R.id.tv_title_rush_buy)
    TextView                             tvTitleRushBuy;
    @Bind (R.id.linear_loading)
    LinearLayout                         linearLoading;
    @Bind (R.id.image_error_reminder)
    ImageView                            imageErrorReminder;
    @Bind (R.id.tv_error_reminder)
    TextView                             tvErrorReminder;
    @Bind (R.id.btn_error_reload)
    Button                               btnErrorReload;
    @Bind (R.id.linear_error_reload)
    LinearLayout                         linearErrorReload;
    //多个tab布局
    public static List<TabIndicator>          tabItems              = new ArrayList<>();
    /**
     * Assigned in initView from the strip just added to tab. Because it is static, getTabLayout
     * returns the strip of the most recently initialised instance, or null before any initView has
     * run.
     */
    static        CustomTabLayout             tabLayout;
    private       String                      title                 = "Title";
    /**
     * Created in initPresenter. initView calls loadData on it, so initPresenter has to run before
     * initView.
     */
    private       IndexDdqPresenter           presenter;
    //FloatButton布局
    private static TextView                   floatNumCurrent;
    private static TextView                   floatNumTotal;
    private static LinearLayout               floatNumLayout;
    private static LinearLayout               floatToTopLayout;
    private static RelativeLayout             floatButton;

    public static CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Ignores event and checks only the key code: KEYCODE_BACK gives false, and any other code,
     * such as KEYCODE_MENU, gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Stores tag under the key "tag" in the arguments bundle; nothing in this class reads it back.
     */
    public static IndexDdqFragment newInstance(String tag) {
        Bundle           args     = new Bundle();
        args.putString("tag", tag);
        IndexDdqFragment fragment = new IndexDdqFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    protected void initView() {
        title = "整点限时抢-咚咚抢";
        tvTitleRushBuy.setText(title);
        // Inflates with tab as the parent only for layout params (attachToRoot is false), then
        // adds the result explicitly, so the CustomTabLayout can be found inside tab on the next
        // line.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_rush_hour, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab_rush_hour);
        // Called last, so the title and tabLayout are already set when the presenter starts
        // loading.
        presenter.loadData();
    }

    /**
     * 布局文件与view的关联
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to container. The floating-button views have no @Bind fields,
        // so they are looked up here; because they are static, each newly inflated instance
        // overwrites the previous instance's references.
        rootView = inflater.inflate(R.layout.fragment_index_ddq, container, false);
        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatButton = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Activity getHostActivity() {
        // mActivity is inherited from BaseFragment and is not set in this class.
        return mActivity;
    }

    /**
     * These getters hand the bound views to the presenter. After onDestroyView has unbound them,
     * each of these getters returns null.
     */
    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView(). It nulls every @Bind field (see the ViewBinder's unbind), so they
        // must not be read afterwards; the static views are not cleared by it.
        ButterKnife.unbind(this);
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }
}
