/*
 * Robolectric tests of the home tab at index 5 of index_tab_name. It shows the app version, the
 * cache size and a new-version notice from the ShopServer config, and it opens config pages and
 * the download page through view intents. It also clears the cache and shares a text. Setup writes
 * a large file into a nested cache folder before showing the tab, then waits for the version text.
 * Tests that click entries first wait for the notice, because the urls they expect come from the
 * same config reply.
 */
package com.teldatia.shoppingguide.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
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

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {
    private MockWebServer server;
    private IndexActivity activity;

    @Before
    public void openPersonalTab() throws Exception {
        server = ShopServer.start();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // A folder inside the cache dir checks that the shown size counts nested files, not only
        // top-level ones.
        File nested = new File(activity.getCacheDir(), "pics");
        nested.mkdirs();
        // big enough that the few bytes Glide keeps in the cache folder do not show in the size
        try (FileOutputStream out = new FileOutputStream(new File(nested, "a.bin"))) {
            out.write(new byte[5_000_000]);
        }
        ViewPager pager = activity.findViewById(R.id.vp_index);
        String title = activity.getResources().getStringArray(R.array.index_tab_name)[5];
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.equals(pager.getAdapter().getPageTitle(i))) {
                pager.setCurrentItem(i);
            }
        }
        // The version text is filled in once the tab's fragment binds, so tests begin only after
        // it is set.
        Waits.until(() -> text(R.id.tv_personal_version_name).length() > 0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void showsVersionCacheSizeAndNewVersionRemind() throws Exception {
        Waits.until(() -> activity.findViewById(R.id.tv_personal_version_name_remind).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_personal_version_name_notification).getVisibility());
        assertEquals(activity.getString(R.string.version_name_format, "1.0.0"), text(R.id.tv_personal_version_name));
        assertEquals(Formatter.formatFileSize(activity, 5_000_000), text(R.id.tv_personal_cache_size));
        // any key but back is consumed while the personal tab is shown
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
    }

    @Test
    public void eachEntryOpensItsConfigPage() throws Exception {
        waitForConfig();
        // Each pair is an entry's view id and the page number the config maps to it; the expected
        // url ends with that number.
        int[][] rows = {
                {R.id.linear_personal_foot, 20005}, {R.id.linear_personal_suggestion, 20006},
                {R.id.linear_personal_service, 20007}, {R.id.linear_personal_about_us, 20008},
                {R.id.linear_to_mycar, 30001}, {R.id.linear_to_myorder, 30002},
                {R.id.linear_to_logistics, 30003}, {R.id.linear_to_after_sale, 30004}};
        for (int[] row : rows) {
            activity.findViewById(row[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("http://api.shop.example/page/" + row[1], intent.getDataString());
        }
    }

    @Test
    public void clearCacheShareAndUpdate() throws Exception {
        waitForConfig();
        activity.findViewById(R.id.linear_personal_clear_cache).performClick();
        // Clearing also removes the nested folder, so the cache dir ends with no entries at all.
        assertEquals(0, activity.getCacheDir().listFiles().length);
        assertEquals(Formatter.formatFileSize(activity, 0), text(R.id.tv_personal_cache_size));

        activity.findViewById(R.id.linear_personal_share).performClick();
        // Share goes through a chooser that wraps an ACTION_SEND intent carrying share_text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.linear_personal_update).performClick();
        Intent update = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        // The download url also comes from the config reply.
        assertEquals("http://api.shop.example/app/download", update.getDataString());
    }

    private void waitForConfig() throws Exception {
        // The remind view turning visible marks the point where the config reply has been applied.
        Waits.until(() -> activity.findViewById(R.id.tv_personal_version_name_remind).getVisibility() == View.VISIBLE);
    }

    private String text(int id) {
        // The id must name a TextView in the current layout; any other view type fails the cast.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
