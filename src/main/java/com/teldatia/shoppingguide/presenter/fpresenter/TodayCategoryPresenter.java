/*
 * Adds category loading to GoodsListPresenter: every load, first or refresh, asks the inherited
 * loadGoods for the view's category under the cid key, and reload shows the loading panel before
 * loading again.
 */
package com.teldatia.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.teldatia.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.teldatia.shoppingguide.ui.fragment.contract.TodayCategoryView;

/**
 * Loads the goods of the view's category ("" = all goods) into its two-column grid.
 */
public class TodayCategoryPresenter extends GoodsListPresenter implements CategoryPresenter {
    private final TodayCategoryView view;

    public TodayCategoryPresenter(TodayCategoryView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void prepare() {
        view.getLinearErrorReload().setVisibility(View.GONE);
        view.getLinearLoading().setVisibility(View.VISIBLE);
    }

    @Override
    public void loadData(int code) {
        // The code is not used, so a first load and a refresh send the same request.
        loadGoods("cid", view.getCategoryId());
    }

    @Override
    protected void reload() {
        prepare();
        loadData(70002);
    }
}
