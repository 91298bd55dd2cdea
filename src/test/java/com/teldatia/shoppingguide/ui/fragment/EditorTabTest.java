/*
 * Robolectric tests of the home screen's web tab. The page loads with JavaScript on, a progress
 * bar tracks loading, and pull-to-refresh reloads it. A failed load shows an error panel, and back
 * walks the web history only while this tab is shown. No server runs here: open() points the api
 * at a failing url, selects the tab and returns the WebView's Robolectric shadow, which records
 * loads, reloads and goBack calls. Page events are fed in by calling the WebChromeClient and
 * WebViewClient the app registered, because the shadow loads nothing itself.
 */
package com.teldatia.shoppingguide.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app668064.R;
import com.teldatia.shoppingguide.Waits;
import com.teldatia.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class EditorTabTest {
    private IndexActivity activity;
    private ViewPager pager;
    private View page;
    private WebView web;
    private String url;

    /** Starts the app, shows the editor tab and checks its title. */
    private ShadowWebView open() throws Exception {
        // Set before the activity is built, so any api call it makes at start fails instead of
        // reaching a network.
        System.setProperty("shop.api.url", "http://localhost:1/");
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        pager = activity.findViewById(R.id.vp_index);
        final FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        String title = activity.getResources().getStringArray(R.array.index_tab_name)[4];
        int i = 0;
        // Scans positions until one has the title at index 4 of index_tab_name; the tab must
        // exist.
        while (!title.equals(adapter.getPageTitle(i))) {
            i++;
        }
        final int index = i;
        pager.setCurrentItem(index);
        // The page fragment's view exists only after the pager creates the page, so the lookup
        // waits for it.
        Waits.until(() -> adapter.getItem(index).getView() != null);
        page = adapter.getItem(index).getView();
        assertEquals(title, ((TextView) page.findViewById(R.id.index_editor_tv_title)).getText().toString());
        // The WebView carries the swipe_target id, the child that the SwipeToLoadLayout drags.
        web = page.findViewById(R.id.swipe_target);
        url = activity.getString(R.string.editor_say_url);
        return shadowOf(web);
    }

    /** Back as the window hands it to the activity when no view takes it (outside touch mode
     *  the focused tab bar would take the first key). */
    private void pressBack() {
        // Down and up share the decor view's dispatcher state. Activity.onKeyDown starts tracking
        // back, and onKeyUp acts only on a tracked, uncanceled up, so without a shared state the
        // press would be lost.
        KeyEvent.DispatcherState state = activity.getWindow().getDecorView().getKeyDispatcherState();
        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK).dispatch(activity, state, activity);
        new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK).dispatch(activity, state, activity);
    }

    @Test
    public void loadsThePageAndTheProgressBarFollowsIt() throws Exception {
        ShadowWebView shadow = open();
        assertEquals(url, shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        ProgressBar bar = page.findViewById(R.id.progress_webview_editor_say);
        // onProgressChanged drives the bar: below 100 it shows the value, and at 100 it hides the
        // bar.
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void pullToRefreshReloadsUntilThePageFinishes() throws Exception {
        ShadowWebView shadow = open();
        SwipeToLoadLayout swipe = page.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        // Starting the refresh calls reload once, and the spinner stays on until onPageFinished
        // ends it.
        assertEquals(1, shadow.getReloadInvocations());
        assertTrue(swipe.isRefreshing());
        shadow.getWebViewClient().onPageFinished(web, url);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aFailedLoadShowsTheErrorPanelWhoseButtonLoadsAgain() throws Exception {
        ShadowWebView shadow = open();
        View panel = page.findViewById(R.id.linear_error_reload);
        assertEquals(View.GONE, panel.getVisibility());
        // Changes the last loaded url, so the check after the button click proves the editor url
        // was loaded again.
        web.loadUrl("about:blank");
        shadow.getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "failed", url);
        assertEquals(View.VISIBLE, panel.getVisibility());

        page.findViewById(R.id.btn_error_reload).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(url, shadow.getLastLoadedUrl());
    }

    @Test
    public void backKeyGoesBackInTheWebHistoryOnlyOnTheEditorTab() throws Exception {
        ShadowWebView shadow = open();
        // The shadow answers canGoBack from this flag, which decides between going back in history
        // and leaving the app.
        shadow.setCanGoBack(true);
        pressBack();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // Tab 0 is another tab; there back no longer touches the web history and finishes the
        // activity.
        pager.setCurrentItem(0);
        pressBack();
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyWithoutWebHistoryLeavesTheApp() throws Exception {
        ShadowWebView shadow = open();
        shadow.setCanGoBack(false);
        pressBack();
        assertEquals(0, shadow.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }
}
