package com.teldatia.shoppingguide.presenter.fpresenter.contract;

/**
 * The goods list of one today category: loadData with 70002 (first load) or 70001 (pull to
 * refresh).
 */
public interface CategoryPresenter extends ListPresenter {

    /** Shows the loading panel for the first load. */
    void prepare();
}
