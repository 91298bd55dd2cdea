/*
 * Connects IndexDdqListFragment's @Bind fields to the views of its layout and releases them again.
 * bind looks up eight ids in source, casts each view to its field's type and assigns it to target.
 * unbind sets the same eight fields back to null. ButterKnife.bind in the fragment's onCreateView
 * leads to bind, and ButterKnife.unbind in onDestroyView leads to unbind, so the fields hold views
 * only between those two calls.
 */
package com.teldatia.shoppingguide.ui.fragment;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dataoke.shoppingguide.app668064.R;

public class IndexDdqListFragment$$ViewBinder<T extends com.teldatia.shoppingguide.ui.fragment.IndexDdqListFragment>
        implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // findRequiredView throws when an id is absent from source, and castView throws when the
        // view's class does not match the field type; the quoted "field '…'" text names the field
        // in that error. A layout edit that drops or retypes one of these ids therefore fails in
        // onCreateView instead of leaving a null field.
        target.recyclerGoodsList =
                finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"),
                                R.id.swipe_target, "field 'recyclerGoodsList'");
        target.mSwipeToLoadLayout =
                finder.castView(finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"),
                                R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.imageErrorReminder =
                finder.castView(finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"),
                                R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.tvErrorReminder =
                finder.castView(finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"),
                                R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload =
                finder.castView(finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"),
                                R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload =
                finder.castView(finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"),
                                R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearLoading =
                finder.castView(finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"),
                                R.id.linear_loading, "field 'linearLoading'");
        // relative_empty_base is bound only for this fragment; the category fragment's binder has
        // no such id.
        target.relativeEmptyBase =
                finder.castView(finder.findRequiredView(source, R.id.relative_empty_base, "field 'relativeEmptyBase'"),
                                R.id.relative_empty_base, "field 'relativeEmptyBase'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each reference lets the destroyed view hierarchy be collected while the
        // fragment object lives on; any of these fields read afterwards is null.
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearLoading = null;
        target.relativeEmptyBase = null;
    }
}
