/*
 * The base for goods list pages. init must run before any load, because it creates goodsAdapter,
 * attaches the float button listener, and wires the error panel's reload button to the subclass's
 * reload. loadGoods hides the error panel and posts one filter part; on the main thread endLoad
 * ends the loading panel and the refresh. On success the adapter's data is replaced and
 * onGoodsShown is called; on failure the error panel is shown and the old rows stay.
 */
package com.teldatia.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.teldatia.shoppingguide.adapter.RecGoodsListAdapter;
import com.teldatia.shoppingguide.model.GoodsNormalBean;
import com.teldatia.shoppingguide.model.response.ResponseData;
import com.teldatia.shoppingguide.net.ApiClient;
import com.teldatia.shoppingguide.net.RequestParams;
import com.teldatia.shoppingguide.presenter.fpresenter.contract.ListPresenter;
import com.teldatia.shoppingguide.ui.fragment.contract.GoodsListView;
import com.teldatia.shoppingguide.util.FloatBtnScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A goods list page: the goods rows, the float button where the page offers one, and a load that
 * ends the loading panel and a pull to refresh, with the error panel when it failed.
 */
public abstract class GoodsListPresenter implements ListPresenter {
    private final GoodsListView view;
    /**
     * This is null until init runs, so subclasses must not touch it before then.
     */
    protected RecGoodsListAdapter goodsAdapter;
    /**
     * Until init runs this is null, and setCurrentPosition ignores calls.
     */
    private FloatBtnScrollListener floatBtnListener;

    protected GoodsListPresenter(GoodsListView view) {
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
        // The returned listener is kept so that setCurrentPosition can forward the page position
        // to it.
        floatBtnListener = FloatBtnScrollListener.attach(view.getRecyclerView(), view.getRelativeFloatBtn(),
                view.getLinearFloatBtnNum(), view.getTvFloatBtnNumCurrent(), view.getTvFloatBtnNumTotal(),
                view.getLinearFloatBtnToTop());
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
    }

    /** The error panel's reload button. */
    protected abstract void reload();

    /** Called once the goods are shown. */
    protected void onGoodsShown() {
    }

    /**
     * Loads the goods whose field part equals value.
     */
    protected void loadGoods(String part, String value) {
        // The error panel is hidden before the request so a retry does not keep showing the old
        // error while it loads.
        view.getLinearErrorReload().setVisibility(View.GONE);
        Map<String, RequestBody> map = new HashMap<>();
        map.put(part, RequestParams.wrap(value));
        ApiClient.create(ApiClient.BASE_URL).getGoods(RequestParams.build(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<GoodsNormalBean>>>() {
                    @Override
                    public void call(ResponseData<List<GoodsNormalBean>> response) {
                        // Trace for status 1: loaded is false, so endLoad(true) shows the error
                        // panel, the adapter keeps its previous rows, and onGoodsShown is not
                        // called.
                        boolean loaded = response.getStatus() == 0 && response.getData() != null;
                        // endLoad runs first so the panels are reset on every answer; when it
                        // returns false because the views are gone, the && stops and no data is
                        // set.
                        if (endLoad(!loaded) && loaded) {
                            goodsAdapter.setData(response.getData());
                            onGoodsShown();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // An error ends the load the same way as a failed status, and the old rows
                        // stay.
                        endLoad(true);
                    }
                });
    }

    /**
     * Ends the loading panel and a pull to refresh; false once the page's views are gone.
     */
    private boolean endLoad(boolean failed) {
        // A null loading view is taken as the sign that the page's views were torn down, so
        // nothing below is touched.
        if (view.getLinearLoading() == null) {
            return false;
        }
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        // The error panel is visible only after a failed load, and any earlier error is hidden
        // after a success.
        view.getLinearErrorReload().setVisibility(failed ? View.VISIBLE : View.GONE);
        return true;
    }
}
