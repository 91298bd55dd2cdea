/*
 * Robolectric tests of the home screen's time-round tab. Each round is a tab, and the round that
 * started most recently is selected on open. Its goods list loads from the ShopServer mock, and
 * pull-to-refresh and the reload buttons fetch it again. Keys other than back are consumed on this
 * tab. setUp shifts the default time zone and starts the server before each test, and tearDown
 * stops the server and restores the zone and the api url property. openDdq must run first in each
 * test, because round() and rows() read the fragment it stores.
 */
package com.teldatia.shoppingguide.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app668064.R;
import com.teldatia.shoppingguide.Waits;
import com.teldatia.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.teldatia.shoppingguide.adapter.holder.SnapUpGoodsListLinearVH;
import com.teldatia.shoppingguide.host.ShopServer;
import com.teldatia.shoppingguide.ui.activity.IndexActivity;
import com.teldatia.shoppingguide.ui.fragment.index.IndexDdqFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DdqTabTest {
    /**
     * Base url put into the shop.api.url property to make loads fail. The tests rely on the app
     * reading that property on each load, so setting it back makes the next load succeed.
     */
    private static final String UNREACHABLE = "http://localhost:1/";
    /**
     * Expected tab labels in strip order. With the local clock at 10 the first three rounds read
     * as started and the rest as upcoming.
     */
    private static final String[] TITLES = {"00:00 已开抢", "08:00 已开抢", "10:00 已开抢", "12:00 即将开始",
            "15:00 即将开始", "20:00 即将开始", "22:00 即将开始"};

    private TimeZone zone;
    private MockWebServer server;
    private IndexActivity activity;
    private IndexDdqFragment ddq;

    @Before
    public void setUp() throws Exception {
        // The shop's clock reads 10:xx: rounds up to 10:00 have started.
        zone = TimeZone.getDefault();
        // Picks the whole-hour UTC offset in [-12, 11] that makes the local hour 10. At 03:xx UTC,
        // floorMod(19, 24) - 12 = 7, giving GMT+07:00; at 20:xx UTC, floorMod(2, 24) - 12 = -10,
        // giving GMT-10:00.
        int offset = Math.floorMod(10 - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
        // %+03d always writes a sign and two digits, as in GMT+07:00 or GMT-10:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        server = ShopServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Cleared so that no value set during this class's tests carries into later tests in the
        // same JVM.
        System.clearProperty("shop.api.url");
        // Restores the zone saved in setUp, since the default zone is shared by the whole JVM.
        TimeZone.setDefault(zone);
    }

    private void openDdq() {
        // setup() drives the activity through create, start, resume and visible, so the home pager
        // and its adapter exist when they are looked up.
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_index);
        BaseChildFragmentAdapter pages = (BaseChildFragmentAdapter) pager.getAdapter();
        // The round page is found by its title, the third entry of index_tab_name, rather than by
        // a fixed pager position.
        String title = activity.getResources().getStringArray(R.array.index_tab_name)[2];
        for (int i = 0; i < pages.getCount(); i++) {
            if (title.equals(pages.getPageTitle(i))) {
                pager.setCurrentItem(i);
                // Stored for the round() and rows() helpers.
                ddq = (IndexDdqFragment) pages.getItem(i);
            }
        }
    }

    private IndexDdqListFragment round() {
        ViewPager rounds = ddq.getViewPager();
        // The shown round is whichever list fragment sits at the inner pager's current position,
        // so the result changes after setCurrentItem.
        return (IndexDdqListFragment) ((BaseChildFragmentAdapter) rounds.getAdapter()).getItem(rounds.getCurrentItem());
    }

    /** The rows of the shown round's list, -1 before it is there. */
    private int rows() {
        // Any of these may still be missing while the round loads; returning -1 lets Waits.until
        // keep polling instead of throwing.
        if (ddq.getViewPager().getAdapter() == null || round().getRecyclerView() == null
                || round().getRecyclerView().getAdapter() == null) {
            return -1;
        }
        return round().getRecyclerView().getAdapter().getItemCount();
    }

    @Test
    public void roundsAsTabsLatestStartedShownRefreshedAndEmptyRound() throws Exception {
        openDdq();
        // Waiting for laid-out children as well as six items ensures getChildAt(0) below returns a
        // view.
        Waits.until(() -> rows() == 6 && round().getRecyclerView().getChildCount() > 0);
        ViewGroup strip = (ViewGroup) IndexDdqFragment.getTabLayout().getChildAt(0);
        assertEquals(TITLES.length, strip.getChildCount());
        for (int i = 0; i < TITLES.length; i++) {
            assertEquals(TITLES[i], ((TextView) strip.getChildAt(i)).getText().toString());
        }
        // Position 2 is the 10:00 round, the latest one started given the clock set in setUp.
        assertEquals(2, ddq.getViewPager().getCurrentItem());
        assertEquals(View.VISIBLE, ddq.getTabBackground().getVisibility());
        RecyclerView list = round().getRecyclerView();
        RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(0));
        assertTrue(row instanceof SnapUpGoodsListLinearVH);
        assertEquals("韩版宽松针织开衫",
                ((TextView) row.itemView.findViewById(R.id.item_snap_recycler_tv_goods_name)).getText().toString());

        // The baseline count is taken only after pending work settles, so the +1 below counts the
        // refresh alone.
        Waits.settle();
        int requests = server.getRequestCount();
        round().getSwipeToLoadLayout().setRefreshing(true);
        Waits.until(() -> !round().getSwipeToLoadLayout().isRefreshing());
        // Exactly one new request means the refresh reloads the shown round and nothing else.
        assertEquals(requests + 1, server.getRequestCount());
        assertEquals(6, rows());

        // Position 6 is the last round in TITLES; it gets no goods, so its empty view shows.
        ddq.getViewPager().setCurrentItem(6);
        Waits.until(() -> round().getRelativeEmptyBase().getVisibility() == View.VISIBLE);
        assertEquals(0, rows());
    }

    @Test
    public void failedLoadsShowErrorPanelsWhoseButtonsLoadAgain() throws Exception {
        // Kept so the working url can be restored between the failing and the succeeding steps.
        String url = System.getProperty("shop.api.url");
        System.setProperty("shop.api.url", UNREACHABLE);
        openDdq();
        // When the first load fails, the tab-level error panel replaces the loading view.
        Waits.until(() -> ddq.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ddq.getLoadingLayout().getVisibility());

        System.setProperty("shop.api.url", url);
        ddq.getReloadButton().performClick();
        Waits.until(() -> rows() == 6);
        assertEquals(View.GONE, ddq.getErrorReloadLayout().getVisibility());

        System.setProperty("shop.api.url", UNREACHABLE);
        // Selecting round 1 starts its load against the failing url, which shows that round's own
        // error panel rather than the tab-level one.
        ddq.getViewPager().setCurrentItem(1);
        Waits.until(() -> round().getLinearErrorReload().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, round().getLinearLoading().getVisibility());

        System.setProperty("shop.api.url", url);
        round().getBtnErrorReload().performClick();
        // Five goods here, against six for the 10:00 round, confirm that the reload fetched the
        // round now shown.
        Waits.until(() -> rows() == 5);
        assertEquals(View.GONE, round().getLinearErrorReload().getVisibility());
    }

    @Test
    public void onDdqTabOnlyBackGoesThrough() {
        openDdq();
        // onKeyDown returning true means the menu key is consumed on this tab, and the activity
        // stays open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertFalse(activity.isFinishing());
        // Back is sent as a down and up pair through dispatchKeyEvent; this tab lets it through,
        // so the activity finishes.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
