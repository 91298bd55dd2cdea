/*
 * Shows an editor page in an AdvancedWebView inside a pull-to-refresh layout, with the web and
 * refresh work delegated to an IndexEditorPresenterImpl. inflateLayout inflates the layout, keeps
 * the web view in a static field and marks the fragment prepared. onCreateView binds the remaining
 * views, and initView sets the title, registers this fragment as the refresh listener, and asks
 * the presenter to set up the web view and load. A pull to refresh reaches onRefresh, which hands
 * off to the presenter. The web view is paused and resumed together with the fragment's
 * onPauseFragment and onResumeFragment hooks.
 */
package com.teldatia.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app668064.R;
import com.teldatia.shoppingguide.presenter.fpresenter.IndexEditorPresenterImpl;
import com.teldatia.shoppingguide.presenter.fpresenter.contract.IndexEditorPresenter;
import com.teldatia.shoppingguide.ui.fragment.view.IndexEditorView;
import com.teldatia.shoppingguide.ui.fragment.base.BaseFragment;

import im.delight.android.webview.AdvancedWebView;

public class IndexEditorSayFragment
        extends BaseFragment
        implements
        View.OnClickListener, OnRefreshListener, IndexEditorView {
    //View初始化
    @Bind (R.id.index_editor_tv_title)
    TextView                    tvWebTitle;
    @Bind (R.id.progress_webview_editor_say)
    ProgressBar                 progressBarWeb;
    /**
     * Static and assigned in inflateLayout, so getWebView and the pause and resume hooks all use
     * the web view of the latest inflated instance.
     */
    static                     AdvancedWebView              webView;
    @Bind (R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind (R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind (R.id.tv_error_reminder)
    TextView  tvErrorReminder;
    @Bind (R.id.btn_error_reload)
    Button        btnErrorReload;
    @Bind (R.id.linear_error_reload)
    LinearLayout  linearErrorReload;
    /**
     * Static so that the static handleKeyDown can reach it. It is assigned only in initPresenter,
     * so handleKeyDown throws NullPointerException if no instance has run initPresenter yet.
     */
    private static IndexEditorPresenter presenter;

    /**
     * Returns the presenter's answer for the key event unchanged.
     */
    public static boolean handleKeyDown(int keyCode, KeyEvent event) {
        return presenter.handleKeyDown(keyCode, event);
    }

    public static IndexEditorSayFragment newInstance(String tag) {
        Bundle                    args     = new Bundle();
        args.putString("tag", tag);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onPauseFragment() {
        super.onPauseFragment();
        // The null check covers a pause that arrives before inflateLayout has assigned webView.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && !isPrepared) {
        }
    }

    @Override
    public void initPresenter() {
        presenter = new IndexEditorPresenterImpl(this);
    }

    @Override
    protected void initView() {
        tvWebTitle.setText("小编说");
        // Routes pull-to-refresh gestures to onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Both presenter calls need initPresenter to have run first, since presenter is assigned
        // only there.
        presenter.initWebView();
        presenter.loadData();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container,false);
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        // isPrepared is set before the call to lazyLoad, so lazyLoad sees the view as ready.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public void onRefresh() {
        // Refresh logic, including ending the refresh animation on the layout returned by
        // getSwipeLayout, is left to the presenter.
        presenter.refresh();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {


        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * These getters give the presenter its views. All of them except getWebView return null once
     * onDestroyView has unbound the fields; getWebView keeps returning the static reference.
     */
    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void onResumeFragment() {
        super.onResumeFragment();
        // Same guard as in onPauseFragment: webView stays null until inflateLayout has run.
        if (webView != null) {
            webView.onResume();
        }
    }
}
