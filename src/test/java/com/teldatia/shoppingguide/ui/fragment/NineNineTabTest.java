/*
 * Robolectric tests of the home tab at index 1 of index_tab_name. That tab holds two tiers of
 * goods lists in its own pager under a tab strip, plus a float button that shows a position count
 * while scrolling and returns the list to the top. Before each test the ShopServer mock starts,
 * the activity opens on that tab and the first tier's list is awaited. tabIndex and list resolve
 * pages by title and position, so the tests do not depend on fragment fields.
 */
package com.teldatia.shoppingguide.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app668064.R;
import com.teldatia.shoppingguide.Waits;
import com.teldatia.shoppingguide.host.ShopServer;
import com.teldatia.shoppingguide.ui.activity.IndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class NineNineTabTest {
    private MockWebServer server;
    private ViewPager home;
    private View nineNine;

    private int tabIndex(int titleIndex) {
        String title = home.getResources().getStringArray(R.array.index_tab_name)[titleIndex];
        for (int i = 0; i < home.getAdapter().getCount(); i++) {
            if (title.equals(home.getAdapter().getPageTitle(i))) {
                return i;
            }
        }
        // Fails the test with the missing title instead of returning a position.
        throw new AssertionError(title);
    }

    private RecyclerView list(int page) {
        ViewPager pages = (ViewPager) nineNine.findViewById(R.id.viewpager);
        // instantiateItem hands back the page's fragment, but its view exists only once the page
        // has been created, which is why callers wait on the list first.
        return (RecyclerView) ((Fragment) pages.getAdapter().instantiateItem(pages, page)).getView().findViewById(R.id.swipe_target);
    }

    @Before
    public void showNineNine() throws Exception {
        server = ShopServer.start();
        home = (ViewPager) Robolectric.setupActivity(IndexActivity.class).findViewById(R.id.vp_index);
        home.setCurrentItem(tabIndex(1));
        nineNine = ((Fragment) home.getAdapter().instantiateItem(home, tabIndex(1))).getView();
        // Goods arrive asynchronously from the mock server, so tests start only once the first
        // list has items.
        Waits.until(() -> list(0).getAdapter().getItemCount() > 0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void twoTierTabsEachListingItsOwnGoods() throws Exception {
        // The strip is the first child of the tab view and holds one text view per tier.
        ViewGroup strip = (ViewGroup) ((ViewGroup) nineNine.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        String[] tiers = home.getResources().getStringArray(R.array.nine_nine_tab_name);
        assertEquals(2, strip.getChildCount());
        assertEquals(tiers[0], ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals(tiers[1], ((TextView) strip.getChildAt(1)).getText().toString());
        // 16 and 14 are the goods counts served for the two tiers, so each list is shown to carry
        // its own data.
        assertEquals(16, list(0).getAdapter().getItemCount());

        strip.getChildAt(1).performClick();
        Waits.until(() -> list(1).getAdapter().getItemCount() > 0);
        assertEquals(14, list(1).getAdapter().getItemCount());
    }

    @Test
    public void floatButtonCountsWhileScrollingScrollsToTopAndIsResetByEveryRush() {
        RecyclerView list = list(0);
        View floatBtn = nineNine.findViewById(R.id.relative_float_btn);
        list.scrollToPosition(12);
        // Idling the main looper runs the layout and scroll callbacks that update the float
        // button.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, floatBtn.getVisibility());
        assertEquals("16", ((TextView) nineNine.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        int last = ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition();
        // The current number is one-based: a last visible index of 5 shows "6".
        assertEquals(String.valueOf(last + 1), ((TextView) nineNine.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        assertEquals(View.VISIBLE, nineNine.findViewById(R.id.linear_float_btn_to_top).getVisibility());
        // While a scroll is still moving, the count panel is shown in place of the to-top arrow.
        list.smoothScrollBy(0, -5);
        assertEquals(View.VISIBLE, nineNine.findViewById(R.id.linear_float_btn_num).getVisibility());
        // One second of simulated time lets the smooth scroll end before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        floatBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        list.scrollToPosition(12);
        shadowOf(Looper.getMainLooper()).idle();
        // Showing another home tab hides the float button, even though the list is still scrolled
        // down.
        home.setCurrentItem(tabIndex(3));
        assertEquals(View.GONE, floatBtn.getVisibility());
    }
}
