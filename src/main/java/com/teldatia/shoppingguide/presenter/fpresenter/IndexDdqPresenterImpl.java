/*
 * Loads the day's rounds into the DDQ tab. loadData shows the loading panel and requests the
 * rounds. On status 0, showRounds builds one IndexDdqListFragment per round, titled by the round,
 * fills the pager, selects the last round whose title contains ROUND_STARTED, and binds the tab
 * strip to the same list. On error it shows the error panel, whose button calls loadData again.
 * The rounds are also published through the static IndexDdqFragment.tabItems.
 */
package com.teldatia.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.teldatia.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.teldatia.shoppingguide.model.response.ResponseData;
import com.teldatia.shoppingguide.net.ApiClient;
import com.teldatia.shoppingguide.presenter.fpresenter.contract.IndexDdqPresenter;
import com.teldatia.shoppingguide.ui.fragment.IndexDdqListFragment;
import com.teldatia.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.teldatia.shoppingguide.ui.fragment.view.IndexDdqView;
import com.teldatia.shoppingguide.ui.widget.HackyViewPager;
import com.teldatia.shoppingguide.ui.widget.tablayout.TabIndicator;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the rounds of the day into the DDQ tab: one goods list per round, the latest started
 * round selected.
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    /** The title of a round whose time has passed ends with this. */
    private static final String ROUND_STARTED = "已开抢";

    private final IndexDdqView view;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        // Hides an error panel left by an earlier failure before retrying.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.create(ApiClient.BASE_URL).getRounds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<TabIndicator>>>() {
                    @Override
                    public void call(ResponseData<List<TabIndicator>> response) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        // Any status other than 0 only hides the loading panel; neither the rounds
                        // nor the error panel are shown.
                        if (response.getStatus() == 0) {
                            // At status 0 the data is taken to be non-null, since showRounds calls
                            // size on it.
                            showRounds(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        // The listener is set anew on each failure, and it replaces the previous
                        // one, so listeners do not stack.
                        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                        throwable.printStackTrace();
                    }
                });
    }

    private void showRounds(List<TabIndicator> rounds) {
        // Published before the pages are built, replacing any earlier list.
        IndexDdqFragment.tabItems = rounds;
        List<String> titles = new ArrayList<>();
        List<IndexDdqListFragment> pages = new ArrayList<>();
        // Starts at 0, so the first round is selected when no title contains the marker.
        int latestStarted = 0;
        for (int i = 0; i < rounds.size(); i++) {
            TabIndicator indicator = rounds.get(i);
            titles.add(indicator.getTitle());
            pages.add(IndexDdqListFragment.newInstance(indicator));
            // The last match wins: when rounds 0 and 1 contain the marker and round 2 does not,
            // latestStarted ends at 1.
            if (indicator.getTitle().contains(ROUND_STARTED)) {
                latestStarted = i;
            }
        }
        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(
                view.getFragment().getChildFragmentManager(), view.getHostActivity());
        adapter.setData(titles, pages);
        HackyViewPager viewPager = view.getViewPager();
        // Every round's page is kept: a list page that loses its view has its bound views cleared,
        // and its load in flight or its next showing would then fail.
        viewPager.setOffscreenPageLimit(pages.size());
        // The adapter is set before setCurrentItem, so the pager has a page count when the
        // selection is made.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(latestStarted);
        // The tab strip is bound after the pager has its adapter, with the same rounds list, so
        // tab i matches page i.
        IndexDdqFragment.getTabLayout().setViewPager(viewPager, rounds);
        // The tab background is shown only once the rounds are in place.
        view.getTabBackground().setVisibility(View.VISIBLE);
    }
}
