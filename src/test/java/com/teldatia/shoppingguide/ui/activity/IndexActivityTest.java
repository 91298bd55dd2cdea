/*
 * Robolectric tests that start IndexActivity against the ShopServer mock and move to the
 * every-rush tab. Both lists on that tab are loaded before each check. The checks cover row
 * content, the countdowns ticking, one timer per row that stops when the Activity is destroyed,
 * opening a row's url, the header switch, the float to-top button and the storing of a pushed
 * category. Rows and lists are reached by walking from the outer pager to the inner pager's
 * fragments.
 */
package com.teldatia.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app668064.R;
import com.teldatia.shoppingguide.Waits;
import com.teldatia.shoppingguide.adapter.RecEveryRushReadyListAdapterTest;
import com.teldatia.shoppingguide.cache.prefs.PushCategoryPrefs;
import com.teldatia.shoppingguide.host.ShopServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    private MockWebServer server;
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private View everyRush;

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.shutdown();
        }
    }

    /** Starts the app on the every-rush tab, both of its lists loaded. */
    private void showEveryRush() throws Exception {
        server = ShopServer.start();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_index);
        // The tab is found by its title, the fourth entry in index_tab_name, rather than by a
        // fixed pager index.
        String title = activity.getResources().getStringArray(R.array.index_tab_name)[3];
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.equals(pager.getAdapter().getPageTitle(i))) {
                pager.setCurrentItem(i);
                // instantiateItem returns the page's fragment, and its view is the every-rush
                // screen.
                everyRush = ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
            }
        }
        // Each list must hold more than one item, meaning at least one goods row besides the
        // closing row.
        Waits.until(() -> list(0).getAdapter().getItemCount() > 1 && list(1).getAdapter().getItemCount() > 1);
    }

    private RecyclerView list(int page) {
        // The inner pager has the rushing list at page 0 and the coming list at page 1, each in
        // the RecyclerView with id swipe_target.
        ViewPager pages = (ViewPager) everyRush.findViewById(R.id.vp_every_rushing);
        Fragment fragment = (Fragment) pages.getAdapter().instantiateItem(pages, page);
        return (RecyclerView) fragment.getView().findViewById(R.id.swipe_target);
    }

    private View row(int page, int position) {
        return list(page).findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int page, int position, int id) {
        return ((TextView) row(page, position).findViewById(id)).getText().toString();
    }

    @Test
    public void everyRushPagesListRushingAndComingGoodsWithCountdowns() throws Exception {
        showEveryRush();
        RecEveryRushReadyListAdapterTest rushing = (RecEveryRushReadyListAdapterTest) list(0).getAdapter();
        assertEquals("家用吸尘器", text(0, 0, R.id.item_tv_every_rush_goods_name));
        // Characters 11 to 15 of a yyyy-MM-dd HH:mm:ss time are its HH:mm part, which the round
        // tag shows.
        assertEquals(rushing.getItem(0).getStart_time().substring(11, 16), text(0, 0, R.id.item_tv_round_tag));
        assertEquals("现在抢", text(0, 0, R.id.item_tv_every_rush_goods_status));
        assertEquals("机械键盘", text(1, 0, R.id.item_tv_every_rush_goods_name));
        assertEquals("即将开始", text(1, 0, R.id.item_tv_every_rush_goods_status));

        // minutes too: the seconds alone may read "00" both before and after
        String shown = text(1, 0, R.id.item_countdown_view_tv_minute) + text(1, 0, R.id.item_countdown_view_tv_second);
        // Moves the looper clock forward one second, so that the coming row's countdown ticks
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(shown, text(1, 0, R.id.item_countdown_view_tv_minute) + text(1, 0, R.id.item_countdown_view_tv_second));
    }

    @Test
    public void countdownsRunOncePerRowAndStopWithTheView() throws Exception {
        showEveryRush();
        ViewPager pages = (ViewPager) everyRush.findViewById(R.id.vp_every_rushing);
        // shown twice before its loads answer: two loads of the coming page in flight at once
        pages.setCurrentItem(1);
        pages.setCurrentItem(0);
        pages.setCurrentItem(1);
        Waits.settle();
        // The private countDownTimers list of the coming page's fragment is read by reflection.
        List<?> timers = ReflectionHelpers.getField(pages.getAdapter().instantiateItem(pages, 1), "countDownTimers");
        // One timer per goods row, which is the item count minus the closing row, and not twice as
        // many after the doubled load.
        assertEquals(list(1).getAdapter().getItemCount() - 1, timers.size());

        RecEveryRushReadyListAdapterTest coming = (RecEveryRushReadyListAdapterTest) list(1).getAdapter();
        long left = coming.getItem(0).getCountTime();
        // Destroying the Activity must stop the timers, so two more seconds leave the count time
        // unchanged.
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(left, coming.getItem(0).getCountTime());
    }

    @Test
    public void tappingARowOpensItsUrl() throws Exception {
        showEveryRush();
        row(0, 0).performClick();
        Intent[] opened = new Intent[1];
        // Polls because the start may only come after queued work; the array lets the lambda keep
        // the intent it took.
        Waits.until(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        // The url comes from the mock server's data for the first rushing row.
        assertEquals("http://api.shop.example/item/2013", opened[0].getDataString());
    }

    @Test
    public void headersSwitchPagesAndSwapHighlights() throws Exception {
        showEveryRush();
        ViewPager pages = (ViewPager) everyRush.findViewById(R.id.vp_every_rushing);
        TextView rushingTitle = (TextView) everyRush.findViewById(R.id.tv_rushing_title);
        TextView toRushTitle = (TextView) everyRush.findViewById(R.id.tv_to_rush_title);
        // Colours are read from resources, so the test follows any change to them.
        int selected = activity.getResources().getColor(R.color.color_tab_every_top_selected);
        int normal = activity.getResources().getColor(R.color.color_tab_every_top_normal);

        everyRush.findViewById(R.id.linear_to_rush_base).performClick();
        assertEquals(1, pages.getCurrentItem());
        assertEquals(selected, toRushTitle.getCurrentTextColor());
        assertEquals(normal, rushingTitle.getCurrentTextColor());

        everyRush.findViewById(R.id.linear_rushing_base).performClick();
        assertEquals(0, pages.getCurrentItem());
        assertEquals(selected, rushingTitle.getCurrentTextColor());
        assertEquals(normal, toRushTitle.getCurrentTextColor());
    }

    @Test
    public void topButtonShowsPastTheFifthRowAndScrollsBack() throws Exception {
        showEveryRush();
        RecyclerView rushing = list(0);
        View toTop = ((View) rushing.getParent()).findViewById(R.id.linear_float_rush_to_top);
        // Jumping to row 10 moves the list past its first screen, and an idle list shows the
        // to-top panel.
        rushing.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, toTop.getVisibility());

        toTop.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((LinearLayoutManager) rushing.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void launchingWithAPushedCategoryStoresItAndMarksItPending() {
        // Sets shop.api.url to port 1, where no test server runs, so this test needs no mock
        // server.
        System.setProperty("shop.api.url", "http://localhost:1/");
        // The static flag is cleared first, so only the launch can have set it.
        IndexActivity.pushPending = false;
        activity = Robolectric.buildActivity(IndexActivity.class,
                new Intent().putExtra("push_cid", "2")).setup().get();
        // The push_cid extra is stored in the push category prefs.
        assertEquals("2", PushCategoryPrefs.getPushCategoryId(activity));
        assertTrue(IndexActivity.pushPending);
    }
}
