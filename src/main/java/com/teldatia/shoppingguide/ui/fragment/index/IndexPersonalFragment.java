/*
 * Shows the personal page of the main screen. inflateLayout builds the root from
 * fragment_index_personal, and onCreateView binds the annotated fields to the view the superclass
 * returns; onDestroyView clears them. setupViews makes this fragment the click listener of eleven
 * rows, marks the views as ready and calls lazyLoad, which asks the presenter for data only while
 * the page is visible. onClick maps each row id to one presenter call, and the getters hand the
 * bound text, image and layout views to the presenter through PersonalView.
 */
package com.teldatia.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app668064.R;
import com.teldatia.shoppingguide.presenter.fpresenter.ipresenter.PersonalPresenter;
import com.teldatia.shoppingguide.ui.fragment.iview.PersonalView;
import com.teldatia.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * 主页-个人信息页面
 */
public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, PersonalView {

    /**
     * 订单-我的订单
     */
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyorder;
    /**
     * 订单-我的购物车
     */
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    /**
     * 订单-物流查询
     */
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    /**
     * 订单-售后管理
     */
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    /**
     * 足迹
     */
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    /**
     * 意见反馈
     */
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    /**
     * 客服中心
     */
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    /**
     * 关于我们
     */
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    /**
     * 清空缓存
     */
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    /**
     * 分享给好友
     */
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    /**
     * 版本更新
     */
    @Bind(R.id.linear_personal_update)
    LinearLayout linearPersonalUpdate;
    /**
     * 个人头顶 Logo
     */
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    /**
     * These five fields are bound for access, not clicks. None of them gets a listener in
     * setupViews, and each one is returned by a PersonalView getter.
     */
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    @Bind(R.id.tv_personal_version_name_remind)
    TextView tvPersonalVersionNameRemind;
    @Bind(R.id.tv_personal_version_name)
    TextView tvPersonalVersionName;
    @Bind(R.id.tv_personal_version_name_notification)
    TextView tvPersonalVersionNameNotification;
    @Bind(R.id.linear_version_name)
    LinearLayout linearVersionName;

    /**
     * createPresenter builds this with the fragment as its view. lazyLoad and onClick call it
     * without a null check, so it must exist before either one runs.
     */
    private PersonalPresenter presenter;

    /**
     * Stores tag in the argument bundle under the key "tag". Fragment arguments survive recreation
     * by the framework, and a constructor parameter would not.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 个人页面懒加载
     */
    @Override
    protected void lazyLoad() {
        // Both flags must be true. isViewInited is set only at the end of setupViews, so any call
        // that comes before that returns here without loading.
        if (!isVisible || !isViewInited) {
            return;
        }
        presenter.loadData();
    }

    @Override
    protected void setupViews() {
        linearToMyorder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);

        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdate.setOnClickListener(this);

        // The flag is set before the call so that lazyLoad's guard can pass. If the page is not
        // visible yet, loading is left to a later lazyLoad call.
        isViewInited = true;
        lazyLoad();

    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to container itself.
        // Attaching it here would add it twice.
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }


    @Override
    public void createPresenter() {
        presenter = new com.teldatia.shoppingguide.presenter.fpresenter.PersonalPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding needs the view returned by the superclass, so it runs after super.onCreateView; the same
        // view then goes back to the caller.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public LinearLayout getLinearVersionName() {
        return linearVersionName;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every bound field through the ViewBinder, so the getters
        // return null until the next onCreateView.
        ButterKnife.unbind(this);
    }


    /**
     * Ignores event and returns true for every key code except KEYCODE_BACK.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void onClick(View v) {
        // The four order rows go to openOrderPage, and the other rows go to openPage or to their
        // own presenter method. The numeric codes are passed on unchanged for the presenter to
        // interpret. Any id without a case falls to default and does nothing.
        switch (v.getId()) {
            case R.id.linear_personal_foot://足迹
                presenter.openPage(20005);
                break;
            case R.id.linear_personal_suggestion://意见反馈
                presenter.openPage(20006);
                break;
            case R.id.linear_personal_service://客服中心
                presenter.openPage(20007);
                break;
            case R.id.linear_personal_clear_cache://清空缓存
                presenter.clearCache();
                break;
            case R.id.linear_personal_share://分享给好友
                presenter.shareApp();
                break;
            case R.id.linear_personal_update: //版本更新
                presenter.checkUpdate();
                break;
            case R.id.linear_personal_about_us://关于我们
                presenter.openPage(20008);
                break;
            case R.id.linear_to_myorder://我的订单
                presenter.openOrderPage(30002);
                break;
            case R.id.linear_to_mycar://我的购物车
                presenter.openOrderPage(30001);
                break;
            case R.id.linear_to_logistics://物流查询
                presenter.openOrderPage(30003);
                break;
            case R.id.linear_to_after_sale://售后管理
                presenter.openOrderPage(30004);
                break;
            default:
                break;

        }

    }

    /**
     * Like the other getters, this returns the bound field directly, so it is null before bind and
     * after unbind.
     */
    @Override
    public TextView getTvPersonalCacheSize() {
        return tvPersonalCacheSize;
    }

    @Override
    public TextView getTvPersonalVersionNameRemind() {
        return tvPersonalVersionNameRemind;
    }

    @Override
    public TextView getTvPersonalVersionName() {
        return tvPersonalVersionName;
    }

    @Override
    public TextView getTvPersonalVersionNameNotification() {
        return tvPersonalVersionNameNotification;
    }

    @Override
    public ImageView getImagePersonalTopLogo() {
        return imagePersonalTopLogo;
    }
}
