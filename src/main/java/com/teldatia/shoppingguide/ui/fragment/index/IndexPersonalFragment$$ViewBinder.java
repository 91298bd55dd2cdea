/*
 * Copies views from an inflated layout into the package-visible fields of an
 * IndexPersonalFragment, and clears those fields again. bind looks up seventeen ids in turn
 * through the ButterKnife Finder, casts each view to its field's type and stores it. unbind sets
 * the same seventeen fields to null. The fragment reaches these methods through ButterKnife.bind
 * and ButterKnife.unbind, so the fields hold views only between those two calls.
 */
package com.teldatia.shoppingguide.ui.fragment.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app668064.R;

/**
 * T is IndexPersonalFragment or a subclass. Every field written here must therefore stay
 * non-private in the fragment and keep its declared type, or this class no longer compiles.
 */
public class IndexPersonalFragment$$ViewBinder<T extends IndexPersonalFragment>
        implements ButterKnife.ViewBinder<T> {

    /**
     * source is the root view handed to ButterKnife.bind, and each lookup runs against it in
     * order. The first id that is missing, or that has the wrong widget type, ends the method with
     * an exception. The fields before it stay set and the ones after it stay untouched.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // These two locals are reused for every field. One holds the raw lookup result and the
        // other holds the typed result, and each is needed only until the assignment that follows
        // it.
        View findRequiredView;
        View findView;

        // 订单-我的订单
        findRequiredView = finder.findRequiredView(source, R.id.linear_to_myorder, "field 'linearToMyorder'");
        // castView returns the view it is given, typed generically. Because the result lands in a
        // plain View, the real type check is the explicit cast on the next line, which throws
        // ClassCastException if the layout gives this id another widget class.
        findView = finder.castView(findRequiredView, R.id.linear_to_myorder, "field 'linearToMyorder'");
        target.linearToMyorder = (LinearLayout) findView;

        // 订单-购物车
        findRequiredView = finder.findRequiredView(source, R.id.linear_to_mycar, "field 'linearToMycar'");
        findView = finder.castView(findRequiredView, R.id.linear_to_mycar, "field 'linearToMycar'");
        target.linearToMycar = (LinearLayout) findView;

        // 订单-物流信息查询
        findRequiredView = finder.findRequiredView(source, R.id.linear_to_logistics, "field 'linearToLogistics'");
        findView = finder.castView(findRequiredView, R.id.linear_to_logistics, "field 'linearToLogistics'");
        target.linearToLogistics = (LinearLayout) findView;

        // 订单-售后管理
        findRequiredView = finder.findRequiredView(source, R.id.linear_to_after_sale, "field 'linearToAfterSale'");
        findView = finder.castView(findRequiredView, R.id.linear_to_after_sale, "field 'linearToAfterSale'");
        target.linearToAfterSale = (LinearLayout) findView;

        // 足迹
        findRequiredView = finder.findRequiredView(source, R.id.linear_personal_foot, "field 'linearPersonalFoot'");
        findView = finder.castView(findRequiredView, R.id.linear_personal_foot, "field 'linearPersonalFoot'");
        // Each block repeats the same three steps with its own id and description string. Adding a
        // bound field needs a new block here and a matching null assignment in unbind.
        target.linearPersonalFoot = (LinearLayout) findView;

        // 意见反馈
        findRequiredView = finder.findRequiredView(source, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
        findView = finder.castView(findRequiredView, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
        target.linearPersonalSuggestion = (LinearLayout) findView;

        // 客服服务
        findRequiredView = finder.findRequiredView(source, R.id.linear_personal_service, "field 'linearPersonalService'");
        findView = finder.castView(findRequiredView, R.id.linear_personal_service, "field 'linearPersonalService'");
        target.linearPersonalService = (LinearLayout) findView;

        // 关于我们
        findRequiredView = finder.findRequiredView(source, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
        findView = finder.castView(findRequiredView, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
        target.linearPersonalAboutUs = (LinearLayout) findView;

        // 清空缓存
        findRequiredView = finder.findRequiredView(source, R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'");
        findView = finder.castView(findRequiredView, R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'");
        target.linearPersonalClearCache = (LinearLayout) findView;

        // 分享给好友
        findRequiredView = finder.findRequiredView(source, R.id.linear_personal_share, "field 'linearPersonalShare'");
        findView = finder.castView(findRequiredView, R.id.linear_personal_share, "field 'linearPersonalShare'");
        target.linearPersonalShare = (LinearLayout) findView;

        // 版本更新
        findRequiredView = finder.findRequiredView(source, R.id.linear_personal_update, "field 'linearPersonalUpdate'");
        findView = finder.castView(findRequiredView, R.id.linear_personal_update, "field 'linearPersonalUpdate'");
        target.linearPersonalUpdate = (LinearLayout) findView;

        // 个人头顶 Logo
        findRequiredView = finder.findRequiredView(source, R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'");
        findView = finder.castView(findRequiredView, R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'");
        // This is the only ImageView among the fields. If the layout used a different view class
        // for this id, the cast here would fail, not the lookup.
        target.imagePersonalTopLogo = (ImageView) findView;

        // 缓存数据
        findRequiredView = finder.findRequiredView(source, R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'");
        findView = finder.castView(findRequiredView, R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'");
        target.tvPersonalCacheSize = (TextView) findView;

        //版本
        findRequiredView = finder.findRequiredView(source, R.id.tv_personal_version_name_remind, "field 'tvPersonalVersionNameRemind'");
        findView = finder.castView(findRequiredView, R.id.tv_personal_version_name_remind, "field 'tvPersonalVersionNameRemind'");
        target.tvPersonalVersionNameRemind = (TextView) findView;

        //版本名称
        findRequiredView = finder.findRequiredView(source, R.id.tv_personal_version_name, "field 'tvPersonalVersionName'");
        findView = finder.castView(findRequiredView, R.id.tv_personal_version_name, "field 'tvPersonalVersionName'");
        target.tvPersonalVersionName = (TextView) findView;

        //版本通知
        findRequiredView = finder.findRequiredView(source, R.id.tv_personal_version_name_notification, "field 'tvPersonalVersionNameNotification'");
        findView = finder.castView(findRequiredView, R.id.tv_personal_version_name_notification, "field 'tvPersonalVersionNameNotification'");
        target.tvPersonalVersionNameNotification = (TextView) findView;

        //版本线性布局
        findRequiredView = finder.findRequiredView(source, R.id.linear_version_name, "field 'linearVersionName'");
        findView = finder.castView(findRequiredView, R.id.linear_version_name, "field 'linearVersionName'");
        // This is the last lookup. linearVersionName is the layout returned by the fragment's
        // getLinearVersionName, so a failure here happens after every other field has already been
        // assigned.
        target.linearVersionName = (LinearLayout) findView;

    }

    /**
     * Nulls the same seventeen fields, so the fragment keeps no references into a destroyed
     * layout. It needs no Finder or source because it only writes fields, and a second call just
     * writes null again.
     */
    @Override
    public void unbind(T target) {

        //订单-我的订单
        target.linearToMyorder = null;
        //订单-购物车
        target.linearToMycar = null;
        //订单-物流信息查询
        target.linearToLogistics = null;
        //订单-售后管理
        target.linearToAfterSale = null;
        //足迹
        target.linearPersonalFoot = null;
        //意见反馈
        target.linearPersonalSuggestion = null;
        //客服服务
        target.linearPersonalService = null;
        //关于我们
        target.linearPersonalAboutUs = null;
        //清空缓存
        target.linearPersonalClearCache = null;
        //分享给好友
        target.linearPersonalShare = null;
        //版本更新
        target.linearPersonalUpdate = null;
        //个人头顶 Logo
        target.imagePersonalTopLogo = null;
        //缓存数据
        target.tvPersonalCacheSize = null;
        //版本
        target.tvPersonalVersionNameRemind = null;
        //版本名称
        target.tvPersonalVersionName = null;
        //版本通知
        target.tvPersonalVersionNameNotification = null;
        //版本线性布局
        target.linearVersionName = null;

    }

}
