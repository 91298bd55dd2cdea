/*
 * Copies the two views of EveryRushReadyListFragmentTest from the inflated layout into its fields
 * on bind, and sets both back to null on unbind.
 */
package com.teldatia.shoppingguide.ui.fragment.every;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app668064.R;

public class EveryRushReadyListFragmentTest$$ViewBinder<T extends EveryRushReadyListFragmentTest> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name in its message when the layout lacks
        // the id, and castView converts the view to the field's type.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
        target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
        view = finder.findRequiredView(source, R.id.linear_float_rush_to_top, "field 'linear_float_rush_to_top'");
        target.linear_float_rush_to_top = finder.castView(view, R.id.linear_float_rush_to_top, "field 'linear_float_rush_to_top'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerGoodsList = null;
        target.linear_float_rush_to_top = null;
    }
}
