/*
 * Fetches the goods with day=yesterday on an IO thread and handles the answer on the main thread.
 * On status 0 it inflates one goods row per item into the given layout, binds each row with its
 * index, and hides the load button. Any other status leaves the layout and the button as they
 * were, and an error is only printed, so the button stays available for another try. The layout
 * and the button must stay valid until the answer arrives.
 */
package com.teldatia.shoppingguide.presenter.apresenter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app668064.R;
import com.teldatia.shoppingguide.adapter.holder.SnapUpGoodsListLinearVH;
import com.teldatia.shoppingguide.model.GoodsNormalBean;
import com.teldatia.shoppingguide.model.response.ResponseData;
import com.teldatia.shoppingguide.net.ApiClient;
import com.teldatia.shoppingguide.net.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Fills a footer's yesterday layout with yesterday's goods, one row each, and hides its load button.
 */
public class YesterdayPresenter {

    public static void loadYesterday(final LinearLayout yesterdayLayout, final Button loadYesterdayButton) {
        // The inflater comes from the layout's context, and that context is also what build
        // receives.
        final LayoutInflater inflater = LayoutInflater.from(yesterdayLayout.getContext());
        Map<String, RequestBody> map = new HashMap<>();
        map.put("day", RequestParams.wrap("yesterday"));
        ApiClient.create(ApiClient.BASE_URL).getGoods(RequestParams.build(map, inflater.getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<GoodsNormalBean>>>() {
                    @Override
                    public void call(ResponseData<List<GoodsNormalBean>> response) {
                        // Status 1 (nothing found) returns here too, so no rows are added and the
                        // button stays visible.
                        if (response.getStatus() != 0) {
                            return;
                        }
                        // At status 0 the data is taken to be non-null. Rows are added after any
                        // already in the layout, so a second successful load adds a second copy of
                        // the goods.
                        for (int i = 0; i < response.getData().size(); i++) {
                            // The layout is passed for the row's layout params, with attachToRoot
                            // false, because addView below does the attaching.
                            View row = inflater.inflate(R.layout.item_snap_recycler_goods, yesterdayLayout, false);
                            // The holder is created only to bind the row and is not kept.
                            new SnapUpGoodsListLinearVH(row).bindData(response.getData().get(i), i);
                            yesterdayLayout.addView(row);
                        }
                        loadYesterdayButton.setVisibility(View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
