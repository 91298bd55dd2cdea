/*
 * Drives the today tab. loadColumns fetches the categories; on success it stores them in the
 * static todayClassifyList, builds one page for all goods plus one per category, binds the tab
 * strip, and then calls IndexTodayNewsFragment.showPushedCategory. Pager, tabs and deploy grid all
 * take their titles from pageTitles, so they share one indexing: page 0 is all goods and page i +
 * 1 is category i. loadTitleLogo and loadAds each fetch the config on their own and show parts of
 * it, and toSearch starts a web search for the hot-search text.
 */
package com.teldatia.shoppingguide.presenter.fpresenter;

import android.app.SearchManager;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app668064.R;
import com.teldatia.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.teldatia.shoppingguide.model.AppConfigBean;
import com.teldatia.shoppingguide.model.db.Today_Classify;
import com.teldatia.shoppingguide.model.response.ResponseData;
import com.teldatia.shoppingguide.net.ApiClient;
import com.teldatia.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.teldatia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.teldatia.shoppingguide.ui.fragment.iview.IIndexTodayFragment;
import com.teldatia.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.teldatia.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The today tab: its pages (page 0 all goods, then one per category), the tab strip and the
 * deploy grid over them, the title logo, the hot-search text, the float ad and the search.
 */
public class IndexTodayPresenter {
    /** The categories of the last successful loadColumns; page i + 1 shows item i. */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private final IIndexTodayFragment view;

    public IndexTodayPresenter(IIndexTodayFragment view) {
        this.view = view;
    }

    public void loadColumns() {
        // Hides an error panel left by an earlier failure before retrying.
        view.getLinearErrorReload().setVisibility(View.GONE);
        ApiClient.create(ApiClient.BASE_URL).getClassify()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<Today_Classify>>>() {
                    @Override
                    public void call(ResponseData<List<Today_Classify>> response) {
                        // Status 1 or null data shows the error panel, and the earlier list is
                        // kept.
                        if (response.getStatus() == 0 && response.getData() != null) {
                            // The list is replaced only on success, and since it is static, every
                            // instance sees the new categories.
                            todayClassifyList = response.getData();
                            showColumns();
                        } else {
                            showError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        showError();
                    }
                });
    }

    private void showColumns() {
        // The answer can arrive after the views are gone or the fragment is detached; getString
        // and getChildFragmentManager below need an added fragment.
        if (view.getViewPager() == null || !view.getFragment().isAdded()) {
            return;
        }
        List<Fragment> pages = new ArrayList<>();
        pages.add(IndexTodayCategoryFragment.newInstance(view.getFragment().getString(R.string.today_tab_all), ""));
        for (Today_Classify classify : todayClassifyList) {
            pages.add(IndexTodayCategoryFragment.newInstance(classify.getName(), classify.getCid()));
        }
        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(
                view.getFragment().getChildFragmentManager(), view.getHostActivity());
        // The titles come from the same static list as the pages, so n categories give n + 1
        // titles and n + 1 pages.
        adapter.setData(pageTitles(), pages);
        view.getViewPager().setAdapter(adapter);
        // Called after setAdapter, because loadIndicator returns early while the pager has no
        // adapter.
        loadIndicator();
        // Called only once the pager holds the new pages.
        IndexTodayNewsFragment.showPushedCategory();
    }

    private void showError() {
        View errorReload = view.getLinearErrorReload();
        // Nothing is done when the views are already gone.
        if (errorReload == null) {
            return;
        }
        View.OnClickListener reload = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadColumns();
            }
        };
        // Both the panel and its button retry, and each retry hides the panel again in
        // loadColumns.
        errorReload.setOnClickListener(reload);
        errorReload.findViewById(R.id.btn_error_reload).setOnClickListener(reload);
        errorReload.setVisibility(View.VISIBLE);
    }

    /** The page titles: the all-goods page's, then the category names. */
    private List<String> pageTitles() {
        List<String> titles = new ArrayList<>();
        // The same resource as the first page's title, read here through the host activity.
        titles.add(view.getHostActivity().getString(R.string.today_tab_all));
        for (Today_Classify classify : todayClassifyList) {
            titles.add(classify.getName());
        }
        return titles;
    }

    public void loadIndicator() {
        // Needs a pager with an adapter; showColumns satisfies this by calling it right after
        // setAdapter.
        if (view.getViewPager() == null || view.getViewPager().getAdapter() == null) {
            return;
        }
        List<TabIndicator> tabs = new ArrayList<>();
        for (String title : pageTitles()) {
            // Each tab gets only a title, so the strip has one tab per page, in page order.
            TabIndicator tab = new TabIndicator();
            tab.setTitle(title);
            tabs.add(tab);
        }
        view.getTabLayout().setViewPager(view.getViewPager(), tabs);
    }

    /** Fills the deploy grid with the page titles; grid position = page. */
    public void loadGridColumns() {
        // pageTitles returns a new list each time, so the grid keeps the titles it had when this
        // ran until loadGridColumns is called again.
        view.getGridView().setAdapter(new ArrayAdapter<String>(view.getHostActivity(),
                android.R.layout.simple_list_item_1, pageTitles()));
    }

    public void loadTitleLogo() {
        loadConfig(new Action1<AppConfigBean>() {
            @Override
            public void call(AppConfigBean config) {
                // The logo and the hot-search text both come from the one config answer.
                PicLoader.loadImage(view.getHostActivity(), config.getLogo(), view.getImageTitleLogo());
                view.getTvHotSearchDesc().setText(config.getSearch_desc());
            }
        });
    }

    public void loadIcons() {
        // Makes a single config request, the same as loadTitleLogo.
        loadTitleLogo();
    }

    public void loadAds() {
        loadConfig(new Action1<AppConfigBean>() {
            @Override
            public void call(AppConfigBean config) {
                // With no ad or no image url, the float view is left as it was, not made visible.
                if (config.getAd() == null || config.getAd().getImg_url() == null) {
                    return;
                }
                // The float view is shown before its image is loaded into it.
                view.getDragFloatView().setVisibility(View.VISIBLE);
                PicLoader.loadImage(view.getHostActivity(), config.getAd().getImg_url(), view.getImageFloatIndexAd());
            }
        });
    }

    /** Hands the config to show when it arrives while the views are there; a failure shows nothing. */
    private void loadConfig(final Action1<AppConfigBean> show) {
        // Each call is a separate request, so loadTitleLogo and loadAds together fetch the config
        // twice.
        ApiClient.create(ApiClient.BASE_URL).getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<AppConfigBean>>() {
                    @Override
                    public void call(ResponseData<AppConfigBean> response) {
                        // For both callers, a null title logo view is taken as the sign that the
                        // views are gone, so show is skipped.
                        if (response.getStatus() == 0 && response.getData() != null
                                && view.getImageTitleLogo() != null) {
                            show.call(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    public void toSearch() {
        // startActivity throws ActivityNotFoundException when no app on the device handles
        // ACTION_WEB_SEARCH.
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        // The query is whatever the hot-search view shows at the time: the config's search_desc
        // once loadTitleLogo has filled it, otherwise its initial text.
        intent.putExtra(SearchManager.QUERY, view.getTvHotSearchDesc().getText().toString());
        view.getHostActivity().startActivity(intent);
    }
}
