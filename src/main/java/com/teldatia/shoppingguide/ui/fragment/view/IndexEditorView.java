/*
 * Getters for the editor-says tab's activity, swipe-to-refresh wrapper, AdvancedWebView, progress
 * bar and the error panel with its reload button.
 */
package com.teldatia.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

/**
 * The editor-says page as its presenter sees it.
 */
public interface IndexEditorView {

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    AdvancedWebView getWebView();

    ProgressBar getProgressBar();

    LinearLayout getErrorReloadLayout();

    Button getReloadButton();
}
