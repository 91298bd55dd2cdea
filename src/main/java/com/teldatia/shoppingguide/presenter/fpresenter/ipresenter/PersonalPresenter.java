/*
 * Implemented by PersonalPresenterImpl; every call returns void, so each reports back only through
 * the PersonalView it was given.
 */
package com.teldatia.shoppingguide.presenter.fpresenter.ipresenter;

/**
 * What the personal tab asks of its presenter.
 */
public interface PersonalPresenter {

    void loadData();

    void openPage(int code);

    void openOrderPage(int code);

    void clearCache();

    void shareApp();

    void checkUpdate();
}
