package com.teldatia.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.teldatia.shoppingguide.adapter.RecGoodsListAdapter;
import com.teldatia.shoppingguide.model.GoodsNormalBean;
import com.teldatia.shoppingguide.model.response.ResponseData;
import com.teldatia.shoppingguide.net.ApiClient;
import com.teldatia.shoppingguide.net.RequestParams;
import com.teldatia.shoppingguide.presenter.fpresenter.contract.ListPresenter;
import com.teldatia.shoppingguide.ui.fragment.contract.DdqListView;
import com.teldatia.shoppingguide.util.FloatBtnScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The goods of one DDQ round: 70004 is the first load (loading panel shown), 70001 a pull to
 * refresh (ended when the answer comes).
 */
public class DdqListPresenter implements ListPresenter {
    private static final int LOAD_FIRST = 70004;
    private static final int LOAD_REFRESH = 70001;

    private final DdqListView view;
    private RecGoodsListAdapter goodsAdapter;
    private FloatBtnScrollListener floatBtnListener;

    public DdqListPresenter(DdqListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        if (floatBtnListener != null) {
            floatBtnListener.setCurrentPosition(position);
        }
    }

    @Override
    public void init() {
        goodsAdapter = new RecGoodsListAdapter();
        view.getRecyclerView().setAdapter(goodsAdapter);
        floatBtnListener = FloatBtnScrollListener.attach(view.getRecyclerView(), view.getRelativeFloatBtn(),
                view.getLinearFloatBtnNum(), view.getTvFloatBtnNumCurrent(), view.getTvFloatBtnNumTotal(),
                view.getLinearFloatBtnToTop());
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(LOAD_FIRST);
            }
        });
    }

    @Override
    public void loadData(final int code) {
        if (code == LOAD_FIRST) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        view.getLinearErrorReload().setVisibility(View.GONE);
        Map<String, RequestBody> map = new HashMap<>();
        map.put("round", RequestParams.wrap(view.getIndicator().getName()));
        ApiClient.create(ApiClient.BASE_URL).getGoods(RequestParams.build(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<GoodsNormalBean>>>() {
                    @Override
                    public void call(ResponseData<List<GoodsNormalBean>> response) {
                        endLoad(code);
                        if (response.getStatus() == 0) {
                            goodsAdapter.setData(response.getData());
                        }
                        view.getRelativeEmptyBase().setVisibility(goodsAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        endLoad(code);
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                        throwable.printStackTrace();
                    }
                });
    }

    private void endLoad(int code) {
        view.getLinearLoading().setVisibility(View.GONE);
        if (code == LOAD_REFRESH) {
            view.getSwipeToLoadLayout().setRefreshing(false);
        }
    }
}
