/*
 * Splits view creation into onInitView, which must set contentView, and initViews, run once the
 * view exists. Visibility reaches subclasses through setUserVisibleHint; a subclass sets
 * isPrepared when its views are ready, since that flag gates loading.
 */
package com.teldatia.shoppingguide.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page inside a home tab. It loads lazily: once prepared, being shown runs onLazyLoad (the
 * first time with isFirstLoad true) and then onVisible; being hidden runs onStopLoad.
 */
public abstract class BaseChildFragment extends Fragment {
    protected Context context;
    protected View contentView;
    protected boolean isFirstLoad = true;
    protected boolean isVisibleToUser;
    protected boolean isPrepared;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        onInitView(inflater, container, savedInstanceState);
        // Whatever onInitView put into contentView becomes the fragment's view; null gives no
        // view.
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding always calls onStopLoad, even for a page never prepared.
        this.isVisibleToUser = isVisibleToUser;
        if (!isVisibleToUser) {
            onStopLoad();
        } else if (isPrepared) {
            onLazyLoad();
            // Cleared after the first shown load, so onLazyLoad sees true only once.
            isFirstLoad = false;
            onVisible();
        }
    }

    protected abstract void onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initViews() {
    }

    protected void onReady() {
    }

    protected void onLazyLoad() {
    }

    public void onVisible() {
    }

    public void onStopLoad() {
    }
}
