/*
 * onCreateView runs five setup hooks in a fixed order, the presenter hooks first and then the
 * inflate hooks, and returns rootView; onViewCreated then runs four view hooks ending with
 * onReady. setUserVisibleHint copies the visibility into the flags and calls one set of hooks on
 * entering and another on leaving, then the three load hooks in both cases, so a subclass loading
 * there must check isVisibleToUser or isPrepared itself.
 */
package com.teldatia.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A home tab. Subclasses fill rootView in one of the inflate hooks and react to the page being
 * shown or left through the visibility hooks; every hook is empty here.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Static: holds the context of whichever BaseFragment attached last and is shared by all
     * subclasses, while mActivity keeps this instance's own.
     */
    public static Activity activity;
    protected Activity mActivity;
    protected Context mContext;
    protected View rootView;

    protected boolean isVisible;
    protected boolean isVisibleToUser;
    protected boolean isPrepared;
    protected boolean isViewInited;
    /** The four below: the page was entered and not yet left. */
    protected boolean statStarted;
    protected boolean statEnabled;
    protected boolean hasShown;
    protected boolean hasStarted;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity.
        activity = (Activity) context;
        mActivity = activity;
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        createPresenter();
        inflateViews(inflater, container, savedInstanceState);
        inflateLayout(inflater, container, savedInstanceState);
        onInitView(inflater, container, savedInstanceState);
        // A subclass that sets no rootView in these hooks gives the fragment no view.
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initView();
        setupViews();
        onReady();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are gone: nothing loads until initViews prepares the new ones.
        isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        this.isVisibleToUser = isVisibleToUser;
        // These hooks run before the flags below are updated, so during them statStarted and the
        // others still hold the previous visibility.
        if (isVisibleToUser) {
            onUserEnter();
            onResumeFragment();
            onFirstStart();
        } else {
            onUserLeave();
            onPauseFragment();
            onFirstVisible();
        }
        statStarted = isVisibleToUser;
        statEnabled = isVisibleToUser;
        hasShown = isVisibleToUser;
        hasStarted = isVisibleToUser;
        // Called on both showing and hiding, and possibly before the view exists, since the hint
        // can arrive before onCreateView.
        onDataLoad();
        lazyLoad();
        onLazyLoad();
    }

    public void initPresenter() {
    }

    public void createPresenter() {
    }

    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void setupViews() {
    }

    protected void onReady() {
    }

    protected void onUserEnter() {
    }

    protected void onUserLeave() {
    }

    protected void onResumeFragment() {
    }

    protected void onPauseFragment() {
    }

    protected void onFirstStart() {
    }

    protected void onFirstVisible() {
    }

    protected void onDataLoad() {
    }

    protected void lazyLoad() {
    }

    protected void onLazyLoad() {
    }
}
