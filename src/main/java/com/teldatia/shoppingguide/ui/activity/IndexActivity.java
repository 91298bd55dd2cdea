/*
 * Builds the six home tabs from the index_tab_name array, hands them to a pager adapter and links
 * the tab bar to that pager, keeping titles and pages in two lists whose order must match tab
 * positions. A launch or new intent carrying a push_cid extra stores that category and raises
 * pushPending; a new intent also jumps to the today tab. Key presses go first to the current page,
 * which can consume them.
 */
package com.teldatia.shoppingguide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.dataoke.shoppingguide.app668064.R;
import com.teldatia.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.teldatia.shoppingguide.cache.prefs.PushCategoryPrefs;
import com.teldatia.shoppingguide.ui.fragment.every.EveryRushingFragment;
import com.teldatia.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.teldatia.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.teldatia.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.teldatia.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.teldatia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.teldatia.shoppingguide.ui.widget.HackyViewPager;
import com.teldatia.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.teldatia.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.teldatia.shoppingguide.ui.widget.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: the home tabs in a pager with the tab bar below.
 */
public class IndexActivity extends FragmentActivity {
    /** A pushed category waits to be shown by the today tab. */
    public static boolean pushPending = false;

    private HackyViewPager viewPager;
    /**
     * Filled in parallel by addPage, so index i of titles, pages, the adapter and the tab bar all
     * name the same tab.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        ToastUtil.init(this);
        // Read before the tabs are built, so pushPending is already set when the today tab is
        // created.
        readPush(getIntent());

        // The array needs at least six entries, since tabNames[0] to tabNames[5] are read by
        // index.
        String[] tabNames = getResources().getStringArray(R.array.index_tab_name);
        addPage(tabNames[0], IndexTodayNewsFragment.newInstance(tabNames[0]));
        addPage(tabNames[1], new IndexNineNineFragment());
        addPage(tabNames[2], IndexDdqFragment.newInstance(tabNames[2]));
        addPage(tabNames[3], EveryRushingFragment.newInstance(tabNames[3], getString(R.string.every_rush_banner_url)));
        addPage(tabNames[4], IndexEditorSayFragment.newInstance(tabNames[4]));
        addPage(tabNames[5], IndexPersonalFragment.newInstance(tabNames[5]));

        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(getSupportFragmentManager(), this);
        adapter.setData(titles, pages);
        viewPager = (HackyViewPager) findViewById(R.id.vp_index);
        // A limit equal to the page count keeps all six tabs alive beside the current one, so
        // switching tabs never recreates them.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(adapter);

        List<TabIndicator> tabs = new ArrayList<>();
        for (String title : titles) {
            TabIndicator tab = new TabIndicator();
            tab.setTitle(title);
            tabs.add(tab);
        }
        ((CustomTabLayout) findViewById(R.id.tab_index)).setViewPager(viewPager, tabs);
    }

    private void addPage(String title, Fragment page) {
        titles.add(title);
        pages.add(page);
    }

    /**
     * Stores the category of a push and marks it pending; false when the intent carries none.
     */
    private boolean readPush(Intent intent) {
        String cid = intent.getStringExtra("push_cid");
        if (cid == null) {
            return false;
        }
        PushCategoryPrefs.setPushCategoryId(this, cid);
        pushPending = true;
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one.
        setIntent(intent);
        if (readPush(intent)) {
            // the today tab is the first page
            viewPager.setCurrentItem(0);
            IndexTodayNewsFragment.showPushedCategory();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Valid because pages holds the tabs in pager order.
        Fragment page = pages.get(viewPager.getCurrentItem());
        // The checks follow tab order and the first page that reports true consumes the key;
        // otherwise the activity's default key handling runs.
        if (page instanceof IndexTodayNewsFragment && IndexTodayNewsFragment.handleBackKey(keyCode, event)) {
            return true;
        }
        if (page instanceof IndexDdqFragment && IndexDdqFragment.isNotBackKey(keyCode, event)) {
            return true;
        }
        if (page instanceof IndexEditorSayFragment && IndexEditorSayFragment.handleKeyDown(keyCode, event)) {
            return true;
        }
        if (page instanceof IndexPersonalFragment && IndexPersonalFragment.isNotBackKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
