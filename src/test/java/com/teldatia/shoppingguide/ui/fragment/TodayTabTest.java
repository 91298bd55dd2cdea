/*
 * Robolectric tests of the home screen's category tab. Categories load from the ShopServer mock
 * into an inner pager with a tab strip, each page lists its goods, and the title bar shows a hot
 * search word, a logo and a floating ad. The tests also cover the pop-up category grid and the
 * back key, a pushed category id in the launch or a new intent, the error panel when categories
 * fail, pull-to-refresh and the float button. Each test resets static state, launches through
 * launch(), and reaches a page's list through list(), which selects the page and waits for its
 * goods.
 */
package com.teldatia.shoppingguide.ui.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app668064.R;
import com.teldatia.shoppingguide.Waits;
import com.teldatia.shoppingguide.host.ShopServer;
import com.teldatia.shoppingguide.presenter.fpresenter.IndexTodayPresenter;
import com.teldatia.shoppingguide.ui.activity.IndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class TodayTabTest {
    private MockWebServer server;
    private IndexActivity activity;
    private ViewPager pages;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start();
        // Both fields are static and outlive a single test. Resetting them stops one test's push
        // flag or cached categories from steering the next test.
        IndexActivity.pushPending = false;
        IndexTodayPresenter.todayClassifyList = new ArrayList<>();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private ActivityController<IndexActivity> launch(Intent intent) throws Exception {
        // The controller is returned so a test can later deliver a new intent to the same
        // activity.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, intent).setup();
        activity = controller.get();
        // viewpager is the category pager inside the tab, separate from the home pager vp_index.
        pages = activity.findViewById(R.id.viewpager);
        return controller;
    }

    private void showPages() throws Exception {
        launch(new Intent());
        // The adapter is set only after the categories arrive, so tests wait for it before
        // touching pages.
        Waits.until(() -> pages.getAdapter() != null);
    }

    private void frames(int ms) {
        // Runs main-looper tasks that fall due within ms of simulated time, such as animation
        // steps and delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The url Glide was asked to load into the view. */
    private static String glideUrl(ImageView image) throws Exception {
        // Relies on the view's tag being the request Glide stores there, with a String field named
        // model; any other tag type makes getDeclaredField throw NoSuchFieldException.
        Field model = image.getTag().getClass().getDeclaredField("model");
        model.setAccessible(true);
        return (String) model.get(image.getTag());
    }

    private RecyclerView list(int page) throws Exception {
        pages.setCurrentItem(page);
        // Selecting a page is not enough, because its fragment view, adapter and items arrive in
        // turn; all three are polled.
        Waits.until(() -> currentList() != null && currentList().getAdapter() != null
                && currentList().getAdapter().getItemCount() > 0);
        return currentList();
    }

    private RecyclerView currentList() {
        Fragment page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        // Returns null until the fragment has created its view, which lets Waits.until poll
        // without a NullPointerException.
        return page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.swipe_target);
    }

    @Test
    public void pagesTabsConfigAndSearch() throws Exception {
        showPages();
        String[] titles = {"精选", "女装", "美食", "居家", "美妆"};
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        assertEquals(titles.length, pages.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pages.getAdapter().getPageTitle(i));
            assertEquals(titles[i], ((TextView) strip.getChildAt(i)).getText().toString());
        }
        // 30 and 15 are the goods counts served for the first two categories, and the second page
        // uses a two-column grid.
        assertEquals(30, list(0).getAdapter().getItemCount());
        RecyclerView women = list(1);
        assertEquals(15, women.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) women.getLayoutManager()).getSpanCount());

        TextView hot = activity.findViewById(R.id.tv_title_today_hot_search_desc);
        Waits.until(() -> hot.getText().toString().equals("夏季连衣裙"));
        // Image urls are read from Glide's request, since Robolectric draws no bitmaps.
        assertEquals("http://api.shop.example/img/logo.png", glideUrl(activity.findViewById(R.id.image_title_today_logo)));
        ImageView ad = activity.findViewById(R.id.image_float_index_ad);
        // The ad appears only after its own load, so the test waits until it is shown before
        // reading its url.
        Waits.until(ad::isShown);
        assertEquals("http://api.shop.example/img/ad.png", glideUrl(ad));

        activity.findViewById(R.id.linear_title_search_rec).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        // The search box starts a web search for the hot word.
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("夏季连衣裙", search.getStringExtra(SearchManager.QUERY));
    }

    @Test
    public void deployPopAndBackKey() throws Exception {
        showPages();
        View pop = activity.findViewById(R.id.layout_today_pop);
        GridView grid = activity.findViewById(R.id.grid_today_deploy_pop);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(pop.isShown());
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("美食", grid.getAdapter().getItem(2));
        // Clicking grid entry 2 selects category page 2 and closes the pop; 500 ms of frames let
        // the close and the page change finish.
        grid.performItemClick(null, 2, 2);
        frames(500);
        assertEquals(2, pages.getCurrentItem());
        assertFalse(pop.isShown());

        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(pop.isShown());
        // With the pop open, back closes it and is consumed; only the next back finishes the
        // activity.
        back();
        frames(500);
        assertFalse(pop.isShown());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void droppedPageShownAgainLoadsItsGoods() throws Exception {
        showPages();
        list(0);
        // Jumping straight to page 3 without smooth scrolling takes page 0 out of the pages the
        // pager keeps, so its view is dropped. Choosing it again must load its goods anew.
        pages.setCurrentItem(3, false);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        ((GridView) activity.findViewById(R.id.grid_today_deploy_pop)).performItemClick(null, 0, 0);
        frames(500);
        assertEquals(0, pages.getCurrentItem());
        Waits.until(() -> currentList() != null && currentList().getAdapter() != null
                && currentList().getAdapter().getItemCount() == 30);
    }

    private void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void pushedCategoryOpensItsPage() throws Exception {
        // push_cid in the launch intent selects that page once categories load, and it clears
        // pushPending.
        ActivityController<IndexActivity> controller = launch(new Intent().putExtra("push_cid", "2"));
        Waits.until(() -> pages.getAdapter() != null);
        assertEquals(2, pages.getCurrentItem());
        assertFalse(IndexActivity.pushPending);

        ViewPager home = activity.findViewById(R.id.vp_index);
        home.setCurrentItem(1);
        // A new intent that arrives while another home tab is shown brings the home pager back to
        // position 0 and selects page 4.
        controller.newIntent(new Intent().putExtra("push_cid", "4"));
        assertEquals(0, home.getCurrentItem());
        assertEquals(4, pages.getCurrentItem());
        assertFalse(IndexActivity.pushPending);
    }

    @Test
    public void failedClassifyShowsErrorAndReloads() throws Exception {
        String url = System.getProperty("shop.api.url");
        // The url is pointed at a failing address so the category request fails; the saved url is
        // restored before the reload.
        System.setProperty("shop.api.url", "http://localhost:1/");
        launch(new Intent());
        View error = activity.findViewById(R.id.linear_error_reload);
        Waits.until(error::isShown);
        // No adapter is set while the categories are missing.
        assertNull(pages.getAdapter());
        System.setProperty("shop.api.url", url);
        // The panel itself takes the click that reloads.
        error.performClick();
        Waits.until(() -> pages.getAdapter() != null);
        assertEquals(5, pages.getAdapter().getCount());
        assertFalse(error.isShown());
    }

    @Test
    public void refreshAndFloatButton() throws Exception {
        showPages();
        RecyclerView women = list(1);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) women.getParent();
        int requests = server.getRequestCount();
        swipe.setRefreshing(true);
        Waits.until(() -> !swipe.isRefreshing());
        // One extra request means the refresh reloads only the shown page's goods.
        assertEquals(requests + 1, server.getRequestCount());

        View floatBtn = activity.findViewById(R.id.relative_float_btn);
        View number = activity.findViewById(R.id.linear_float_btn_num);
        View toTop = activity.findViewById(R.id.linear_float_btn_to_top);
        GridLayoutManager grid = (GridLayoutManager) women.getLayoutManager();
        // Position 14 is the last of 15 items, far enough down to show the float button with its
        // to-top arrow.
        women.scrollToPosition(14);
        Waits.until(floatBtn::isShown);
        assertTrue(toTop.isShown());
        // A drag from y 100 to 160 with the finger still down keeps the list touched, so the float
        // button shows the count instead of the arrow.
        touch(women, MotionEvent.ACTION_DOWN, 0, 100);
        touch(women, MotionEvent.ACTION_MOVE, 500, 130);
        touch(women, MotionEvent.ACTION_MOVE, 1000, 160);
        assertTrue(number.isShown() && !toTop.isShown());
        assertEquals(String.valueOf(grid.findLastVisibleItemPosition() + 1),
                ((TextView) activity.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        // Current is the last visible position plus one, and total is the page's item count.
        assertEquals("15", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        // Lifting the finger swaps the count back to the arrow.
        touch(women, MotionEvent.ACTION_UP, 2000, 160);
        assertTrue(toTop.isShown() && !number.isShown());
        floatBtn.performClick();
        Waits.settle();
        assertEquals(0, grid.findFirstVisibleItemPosition());
        // Once the list is back at the top, the float button hides.
        assertFalse(floatBtn.isShown());
    }

    private static void touch(View view, int action, long time, float y) {
        // All events share down time 0, so they form one gesture. x stays at 50, and times are in
        // milliseconds.
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, 50, y, 0));
    }
}
