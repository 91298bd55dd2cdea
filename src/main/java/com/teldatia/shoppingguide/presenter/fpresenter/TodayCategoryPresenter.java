package com.teldatia.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.teldatia.shoppingguide.adapter.RecGoodsListAdapter;
import com.teldatia.shoppingguide.model.GoodsNormalBean;
import com.teldatia.shoppingguide.model.response.ResponseData;
import com.teldatia.shoppingguide.net.ApiClient;
import com.teldatia.shoppingguide.net.RequestParams;
import com.teldatia.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.teldatia.shoppingguide.ui.fragment.contract.TodayCategoryView;
import com.teldatia.shoppingguide.util.FloatBtnScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the goods of the view's category ("" = all goods) into its two-column grid.
 */
public class TodayCategoryPresenter implements CategoryPresenter {
    private final TodayCategoryView view;
    private RecGoodsListAdapter goodsAdapter;
    private FloatBtnScrollListener floatBtnListener;

    public TodayCategoryPresenter(TodayCategoryView view) {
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
        View.OnClickListener reload = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepare();
                loadData(70002);
            }
        };
        view.getLinearErrorReload().setOnClickListener(reload);
        view.getBtnErrorReload().setOnClickListener(reload);
    }

    @Override
    public void prepare() {
        view.getLinearErrorReload().setVisibility(View.GONE);
        view.getLinearLoading().setVisibility(View.VISIBLE);
    }

    @Override
    public void loadData(int code) {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("cid", RequestParams.wrap(view.getCategoryId()));
        ApiClient.create(ApiClient.BASE_URL).getGoods(RequestParams.build(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<GoodsNormalBean>>>() {
                    @Override
                    public void call(ResponseData<List<GoodsNormalBean>> response) {
                        if (response.getStatus() == 0 && response.getData() != null) {
                            goodsAdapter.setData(response.getData());
                            showResult(false);
                        } else {
                            showResult(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        showResult(true);
                    }
                });
    }

    /**
     * Ends the loading panel and a pull to refresh; the error panel only when the load failed.
     * Nothing is done once the page's views are gone.
     */
    private void showResult(boolean failed) {
        if (view.getLinearLoading() == null) {
            return;
        }
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLinearErrorReload().setVisibility(failed ? View.VISIBLE : View.GONE);
    }
}
