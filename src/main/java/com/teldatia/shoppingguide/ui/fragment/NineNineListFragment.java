/*
 * Shows the goods of one 9.9 price tier, named by the tabName argument, in a vertical list. The
 * views are built in onInitView and initViews; the request is sent once, from onLazyLoad, either
 * when initViews finds the page already visible or when BaseChildFragment reports it shown later.
 * The list feeds its scrolling into the parent tab's shared float button, which the static reset
 * hides.
 */
package com.teldatia.shoppingguide.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app668064.R;
import com.teldatia.shoppingguide.adapter.RecGoodsListAdapter;
import com.teldatia.shoppingguide.model.GoodsNormalBean;
import com.teldatia.shoppingguide.model.response.ResponseData;
import com.teldatia.shoppingguide.net.ApiClient;
import com.teldatia.shoppingguide.net.RequestParams;
import com.teldatia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.teldatia.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.teldatia.shoppingguide.ui.widget.BetterRecyclerView;
import com.teldatia.shoppingguide.util.FloatBtnScrollListener;
import com.teldatia.shoppingguide.util.SpaceItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One price tier of the 9.9 tab; the goods load the first time the page is shown.
 */
public class NineNineListFragment extends BaseChildFragment {
    private String tabName;
    private BetterRecyclerView recyclerGoodsList;
    private LinearLayout linearLoading;
    /**
     * Created with the fragment and attached in initViews; it receives goods only after a status-0
     * answer.
     */
    private final RecGoodsListAdapter goodsAdapter = new RecGoodsListAdapter();

    public static NineNineListFragment newInstance(String tabName) {
        Bundle args = new Bundle();
        // The key must match the one read back in onInitView.
        args.putString("tabName", tabName);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hides the 9.9 tab's float button.
     */
    public static void reset() {
        // When the parent tab has no float button the call does nothing.
        if (IndexNineNineFragment.getFloatButton() != null) {
            IndexNineNineFragment.getFloatButton().setVisibility(View.GONE);
        }
    }

    public static void onTabResume() {
        reset();
    }

    @Override
    protected void onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_nine_nine_goods_list, container, false);
        recyclerGoodsList = (BetterRecyclerView) contentView.findViewById(R.id.swipe_target);
        linearLoading = (LinearLayout) contentView.findViewById(R.id.linear_loading);
        tabName = getArguments().getString("tabName");
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 0));
        recyclerGoodsList.setAdapter(goodsAdapter);
        // Static getters, so every tier page drives the same float widgets of the parent 9.9 tab.
        FloatBtnScrollListener.attach(recyclerGoodsList, IndexNineNineFragment.getFloatButton(),
                IndexNineNineFragment.getFloatNumLayout(), IndexNineNineFragment.getFloatNumCurrent(),
                IndexNineNineFragment.getFloatNumTotal(), IndexNineNineFragment.getFloatToTopLayout());
        // setUserVisibleHint may have arrived before the view existed and skipped loading because
        // isPrepared was false; checking the hint here catches that case.
        isPrepared = true;
        if (getUserVisibleHint()) {
            onLazyLoad();
        }
    }

    @Override
    protected void onLazyLoad() {
        // Both initViews and the base class can call this; the flag limits it to one request.
        // Example: the page is shown before its view is ready, the base skips, initViews loads and
        // clears the flag, and every later showing returns here.
        if (!isFirstLoad) {
            return;
        }
        isFirstLoad = false;
        linearLoading.setVisibility(View.VISIBLE);
        Map<String, RequestBody> map = new HashMap<>();
        // tabName is sent as the tier value.
        map.put("tier", RequestParams.wrap(tabName));
        ApiClient.create(ApiClient.BASE_URL).getGoods(RequestParams.build(map, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<GoodsNormalBean>>>() {
                    @Override
                    public void call(ResponseData<List<GoodsNormalBean>> response) {
                        // The loading panel is hidden whatever the status; only status 0 replaces
                        // the adapter's goods.
                        linearLoading.setVisibility(View.GONE);
                        if (response.getStatus() == 0) {
                            goodsAdapter.setData(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        linearLoading.setVisibility(View.GONE);
                        throwable.printStackTrace();
                    }
                });
    }
}
