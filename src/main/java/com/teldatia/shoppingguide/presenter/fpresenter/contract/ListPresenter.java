/*
 * Contract shared by goods-list presenters; CategoryPresenter extends it with prepare.
 */
package com.teldatia.shoppingguide.presenter.fpresenter.contract;

/**
 * A goods list: init once, then loadData with 70004 (first load) or 70001 (pull to refresh).
 */
public interface ListPresenter {
    void setCurrentPosition(int position);

    void init();

    void loadData(int code);
}
