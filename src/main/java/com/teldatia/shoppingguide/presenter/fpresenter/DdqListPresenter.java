/*
 * The DDQ round list: it loads goods filtered by the round part, set to the round indicator's
 * name.
 */
package com.teldatia.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.teldatia.shoppingguide.ui.fragment.contract.DdqListView;

/**
 * The goods of one DDQ round: 70004 is the first load (loading panel shown), 70001 a pull to
 * refresh; a round without goods shows the empty panel.
 */
public class DdqListPresenter extends GoodsListPresenter {
    public static final int LOAD_FIRST = 70004;

    private final DdqListView view;

    public DdqListPresenter(DdqListView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void loadData(int code) {
        // Only the first load (70004) shows the loading panel; a refresh (70001) relies on the
        // pull-to-refresh spinner. The base class's endLoad hides both either way.
        if (code == LOAD_FIRST) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        loadGoods("round", view.getIndicator().getName());
    }

    @Override
    protected void reload() {
        // The error panel's reload behaves like a first load and brings the loading panel back.
        loadData(LOAD_FIRST);
    }

    @Override
    protected void onGoodsShown() {
        // This runs after setData, so the count is the new list's size. Because the base only
        // calls this hook at status 0 with a non-null list, the empty panel shows only for an
        // empty list, not for status 1.
        view.getRelativeEmptyBase().setVisibility(goodsAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
