package com.teldatia.shoppingguide.presenter.fpresenter.contract;

/**
 * The goods list of one today category.
 */
public interface CategoryPresenter {

    void setCurrentPosition(int position);

    void init();

    /** Shows the loading panel for the first load. */
    void prepare();

    /** 70002: the first load; 70001: a pull to refresh. */
    void loadData(int code);
}
