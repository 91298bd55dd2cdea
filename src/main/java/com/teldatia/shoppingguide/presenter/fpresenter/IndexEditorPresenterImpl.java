/*
 * Shows the editor-says web page. initWebView must run before loadData, because it enables
 * JavaScript, has a chrome client drive the progress bar, has a web client show the error panel
 * and end the refresh, and wires the reload button. loadData opens the URL from a string resource,
 * refresh reloads whatever page is current, and handleKeyDown turns Back into web history
 * navigation while there is history.
 */
package com.teldatia.shoppingguide.presenter.fpresenter;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dataoke.shoppingguide.app668064.R;
import com.teldatia.shoppingguide.presenter.fpresenter.contract.IndexEditorPresenter;
import com.teldatia.shoppingguide.ui.fragment.view.IndexEditorView;

/**
 * Loads the editor-says page into the view's web view: the progress bar follows the loading, a
 * failed load shows the error panel, a finished page ends the pull-to-refresh.
 */
public class IndexEditorPresenterImpl implements IndexEditorPresenter {

    private final IndexEditorView view;

    public IndexEditorPresenterImpl(IndexEditorView view) {
        this.view = view;
    }

    @Override
    public void initWebView() {
        WebView webView = view.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                ProgressBar progressBar = view.getProgressBar();
                progressBar.setProgress(newProgress);
                // At 100 the bar is hidden, and any lower value shows it again, so each new load
                // brings the bar back.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // the main page failed; sub-resource errors do not reach this method
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Every finished page ends the pull-to-refresh spinner.
                view.getSwipeLayout().setRefreshing(false);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is hidden before loading so a successful retry is not covered by it; a
                // new failure shows it again through onReceivedError.
                view.getErrorReloadLayout().setVisibility(View.GONE);
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        // Always opens the start URL from the resource, so a reload from the error panel returns
        // to the start page, not to the page that failed.
        view.getWebView().loadUrl(view.getHostActivity().getString(R.string.editor_say_url));
    }

    @Override
    public void refresh() {
        // Reloads the current URL, which may be a page the user reached from the start page.
        view.getWebView().reload();
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        WebView webView = view.getWebView();
        // Returning true consumes Back while there is history to go back to; false leaves the key
        // to the caller.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
