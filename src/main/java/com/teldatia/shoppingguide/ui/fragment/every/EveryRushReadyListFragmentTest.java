/*
 * Loads a goods list for one type string, gives every item a countdown to its start time, and
 * shows the items in a vertical recycler view; tapping an item fetches a link for it and opens
 * that link. The flow runs from initViews, which builds the adapter and calls loadGoods. A
 * successful response goes to setGoods, which computes each remaining time, tags round starts,
 * hands the list to the adapter and starts one CountDownHelper per item. Each tick writes the
 * remaining seconds back into its item and refreshes the adapter. Timers in countDownTimers are
 * cancelled before every new set and when the view is destroyed, and onVisible reloads the list.
 */
package com.teldatia.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app668064.R;
import com.teldatia.shoppingguide.adapter.RecEveryRushReadyListAdapterTest;
import com.teldatia.shoppingguide.net.ApiClient;
import com.teldatia.shoppingguide.net.RequestParams;
import com.teldatia.shoppingguide.model.EveryRushGoodsBean;
import com.teldatia.shoppingguide.model.response.ResponseEveryRush;
import com.teldatia.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.teldatia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.teldatia.shoppingguide.ui.widget.BetterRecyclerView;
import com.teldatia.shoppingguide.ui.widget.toast.ToastUtil;
import com.teldatia.shoppingguide.util.SpaceItemDecoration;
import com.teldatia.shoppingguide.util.CountDownHelper;
import com.teldatia.shoppingguide.util.common.DensityUtil;
import com.teldatia.shoppingguide.util.log.LogUtil;
import com.teldatia.shoppingguide.util.web.UrlOpener;
import com.teldatia.shoppingguide.util.time.TimeUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EveryRushReadyListFragmentTest extends BaseChildFragment
        implements com.bigkoo.convenientbanner.listener.OnItemClickListener {

    /**
     * Last list received from the server; it is replaced whole on each successful load.
     */
    private List<EveryRushGoodsBean> goodsList = new ArrayList<>();
    /**
     * List the adapter shows, holding the computed countdowns; timer callbacks index into it by
     * position, so it must be the list the current timers were created for.
     */
    private List<EveryRushGoodsBean> readyGoods = new ArrayList<>();

    private LinearLayoutManager linearLayoutManager;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    /**
     * Created in initViews; setGoods and the timer callbacks use it, so a load must not complete
     * before initViews has run.
     */
    private RecEveryRushReadyListAdapterTest goodsAdapter;

    /**
     * Type sent with the goods request; it stays empty unless the typeString argument is
     * non-empty.
     */
    private String typeString = "";

    private String bannerUrl = "";

    @Bind(R.id.linear_float_rush_to_top)
    LinearLayout linear_float_rush_to_top;

    /**
     * The type goes into the arguments and is read back in onInitView, so it is kept when the
     * system recreates the fragment.
     */
    public static EveryRushReadyListFragmentTest newInstance(String typeString) {
        Bundle bundle = new Bundle();
        bundle.putString("typeString", typeString);
        EveryRushReadyListFragmentTest fragment = new EveryRushReadyListFragmentTest();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Cancels the running timers before requesting, so old countdowns stop while the new list
     * loads. The request runs on an IO thread and the result is delivered on the main thread,
     * reaching setGoods only for a non-null response with status 0; errors are only printed.
     */
    private void loadGoods() {
        if (countDownTimers.size() > 0) {
            for (CountDownHelper countDownHelper : countDownTimers) {
                countDownHelper.cancel();
            }
            countDownTimers = new ArrayList<>();
        }
        Map map = new HashMap<>();
        map.put("", RequestParams.wrap("ddq/every"));
        map.put("", RequestParams.wrap(this.typeString + ""));
        ApiClient.create(ApiClient.BASE_URL).getEveryRushGoods(RequestParams.build(map, context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush response) {
                        if (null != response && response.getStatus() == 0) {
                            goodsList = response.getData();
                            setGoods(goodsList);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Counts down from the item's countTime read as seconds, so 90 becomes 90000 ms. Each tick
     * stores the remaining time back as whole seconds (89990 ms gives 89) into readyGoods at the
     * captured index and refreshes the adapter's countdowns; on finish the whole adapter is
     * redrawn.
     */
    private CountDownHelper createCountDown(EveryRushGoodsBean model, final int index) {
        CountDownHelper countDownHelper = new CountDownHelper(model.getCountTime() * 1000L, 10L) {
            @Override
            public void onFinish() {
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTick(long countTime) {
                readyGoods.get(index).setCountTime(countTime / 1000L);
                goodsAdapter.refreshCountdowns();
            }
        };
        countDownHelper.start();//启动
        return countDownHelper;
    }

    /**
     * Holds one started timer per shown item, in list order.
     */
    List<CountDownHelper> countDownTimers = new ArrayList<>();

    /**
     * Builds a new list rather than editing the old one, and points readyGoods at it before the
     * adapter and timers receive it.
     */
    private void setGoods(List<EveryRushGoodsBean> goods) {
        List<EveryRushGoodsBean> readyList = new ArrayList<>();
        String startTime = "";

        for (EveryRushGoodsBean model : goods) {
            // Only the first item of each run of equal start times gets a round tag: start times
            // A, A, B tag items 0 and 2, so the input must be grouped by start time for every
            // round to be tagged once.
            if (!model.getStart_time().equals(startTime)) {
                startTime = model.getStart_time();
                // The tag is the five characters ending three before the end of the start time;
                // for a 19-character value that is indices 11 to 15. Each start time must be at
                // least eight characters long.
                model.setRushRoundTag(model.getStart_time().substring(model.getStart_time().length() - 8, model.getStart_time().length() - 3));
            }
            // Measured against the server time carried on the item rather than the device clock;
            // createCountDown treats the result as seconds.
            long countTime = TimeUtil.parseTime(model.getStart_time()) - model.getServer_time();
            LogUtil.debug("every_rush-test-Start_time-->" + model.getStart_time());
            LogUtil.debug("every_rush-test-countTime-->" + countTime);
            model.setCountTime(countTime);
            readyList.add(model);
        }

        readyGoods = readyList;
        goodsAdapter.setData(readyGoods);
        // The listener is set again on every load; a tap looks up the item at that adapter
        // position and requests its link by id.
        goodsAdapter.setOnItemClickListener(new RecEveryRushReadyListAdapterTest.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                EveryRushGoodsBean model = goodsAdapter.getItem(position);

                loadIntentData(model.getId());
            }
        });

        // A load answered after another leaves one set of timers, over the list now shown.
        cancelCountDowns();
        // Index i is the item's position in readyGoods, which onTick uses to write its time back.
        for (int i = 0; i < readyGoods.size(); i++) {
            countDownTimers.add(createCountDown(readyGoods.get(i), i));
        }
    }

    /**
     * Clears the same list object instead of replacing it, so the field keeps its identity.
     */
    private void cancelCountDowns() {
        for (CountDownHelper countDownHelper : countDownTimers) {
            countDownHelper.cancel();
        }
        countDownTimers.clear();
    }

    /**
     * Called on every scroll with the last visible position. The button appears once that position
     * exceeds 4, so it shows with position 5 in view and hides at 4; tapping it stops any fling
     * and jumps to the top.
     */
    private void updateTopButton(int position) {
        linear_float_rush_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show("");
                recyclerGoodsList.stopScroll();
                recyclerGoodsList.scrollToPosition(0);
            }
        });

        if (position > 4) {
            linear_float_rush_to_top.setVisibility(View.VISIBLE);
        } else {
            linear_float_rush_to_top.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the link for the item id on an IO thread; for a non-null response with status 0 it
     * opens the returned URL from the activity, and failures are only printed.
     */
    private void loadIntentData(String id) {
        Map parmMap = new HashMap<>();
        parmMap.put("", RequestParams.wrap(""));
        parmMap.put("", RequestParams.wrap(id + ""));
        LogUtil.debug("setData--load-id->" + id);
        ApiClient.create(ApiClient.BASE_URL).getEveryRushIntentData(RequestParams.build(parmMap, getActivity())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRushIntentData>() {
                    @Override
                    public void call(ResponseEveryRushIntentData response) {
                        if (null != response && response.getStatus() == 0) {
                            String url = response.getData().getUrl();
                            UrlOpener.open(getActivity(), url, 30000);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }


    @Override
    public void onStopLoad() {


    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        if (!isFirstLoad) {
            return;
        }
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Runs a fresh load every time the page becomes visible; the parent's onRefresh calls this to
     * reload.
     */
    @Override
    public void onVisible() {
        loadGoods();

        ToastUtil.show("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void onReady() {
        if (!isVisibleToUser || isPrepared) {
            return;
        }
    }

    /**
     * Inflates the list layout into contentView and takes the type from the arguments, keeping the
     * empty default when none is given.
     */
    @Override
    protected void onInitView(LayoutInflater inflater,
                              ViewGroup container,
                              Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);

        String typeStr = getArguments().getString("typeString");
        bannerUrl = getArguments().getString("banner");
        if (!TextUtils.isEmpty(typeStr)) {
            typeString = typeStr;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sets up the list and the adapter over readyGoods, then marks the fragment prepared and
     * starts the first load. The adapter must exist before loadGoods, because the response is
     * handed to it.
     */
    @Override
    protected void initViews() {

        recyclerGoodsList.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(linearLayoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 8));
        goodsAdapter = new RecEveryRushReadyListAdapterTest(getActivity(), readyGoods);
        recyclerGoodsList.setAdapter(goodsAdapter);

        recyclerGoodsList.addOnScrollListener(new RushScrollListener());

        isPrepared = true;
        onReady();
        loadGoods();
    }

    /**
     * On each scroll it updates the back-to-top button. On a state change it reads the parent's
     * divider position on screen, converts it from pixels to dp and logs it with the first visible
     * position; top stays -100 while the parent has not set that view.
     */
    class RushScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int position = linearLayoutManager.findLastVisibleItemPosition();

            updateTopButton(position);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            int top = -100;
            if (null != EveryRushingFragment.cutLineView) {
                int[] leftTop1 = new int[2];
                EveryRushingFragment.cutLineView.getLocationOnScreen(leftTop1);
                int y = leftTop1[1];
                top = DensityUtil.px2dip(context.getApplicationContext(), y);
            }
            int first = linearLayoutManager.findFirstVisibleItemPosition();

            LogUtil.debug(top + "");
            LogUtil.debug("vwCutLine-top-first->" + first);

        }
    }

    /**
     * Stops every countdown before unbinding, so no timer keeps refreshing the adapter after the
     * view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelCountDowns();
        ButterKnife.unbind(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

}
