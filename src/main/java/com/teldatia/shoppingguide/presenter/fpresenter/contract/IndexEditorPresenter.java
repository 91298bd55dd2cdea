/*
 * A presenter contract: set the web view up, load it, refresh it, and offer key presses to it.
 */
package com.teldatia.shoppingguide.presenter.fpresenter.contract;

import android.view.KeyEvent;

/**
 * Drives the editor-says web page.
 */
public interface IndexEditorPresenter {

    /** True when the key was used by the web view. */
    boolean handleKeyDown(int keyCode, KeyEvent event);

    void initWebView();

    void loadData();

    void refresh();
}
