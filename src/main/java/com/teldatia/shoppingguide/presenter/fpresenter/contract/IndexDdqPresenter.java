/*
 * Takes no arguments and returns nothing, so its whole outcome shows through the tab's views.
 */
package com.teldatia.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads the DDQ rounds into the tab's pager.
 */
public interface IndexDdqPresenter {
    void loadData();
}
