/*
 * Robolectric tests for the view holders. They inflate each holder's layout in a plain Activity,
 * bind sample data, and check visibility, text and click reporting. Banner holders are driven
 * through createView and UpdateUI and report clicks into the clicked field. The footer test starts
 * ShopServer and waits with Waits.until until its network answer has filled the view.
 */
package com.teldatia.shoppingguide.adapter.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app668064.R;
import com.google.gson.Gson;
import com.teldatia.shoppingguide.Waits;
import com.teldatia.shoppingguide.adapter.RecGoodsListAdapter;
import com.teldatia.shoppingguide.host.ShopServer;
import com.teldatia.shoppingguide.model.CommonDoubleElevenBean;
import com.teldatia.shoppingguide.model.DdqBannerBean;
import com.teldatia.shoppingguide.model.GoodsNormalBean;
import com.teldatia.shoppingguide.model.RushBuyBannerBean;
import com.teldatia.shoppingguide.model.TodayNewBannerBean;
import com.teldatia.shoppingguide.model.db.Ad_Popularize_Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class HoldersTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets a fresh Activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final Gson gson = new Gson();
    private int clicked;

    /**
     * clicked starts at -1, and the position passed is 3, which differs from both -1 and 0, so
     * only a holder that reports the position from UpdateUI can pass. The holder's class name is
     * the failure message.
     */
    private <T> void assertPageClick(Holder<T> holder, T item, int imageId) {
        clicked = -1;
        // createView comes first because it builds the page that UpdateUI then fills.
        View page = holder.createView(activity);
        holder.UpdateUI(activity, 3, item);
        page.findViewById(imageId).performClick();
        assertEquals(holder.getClass().getSimpleName(), 3, clicked);
    }

    @Test
    public void bannerPagesInflateAndReportTheClickedPosition() {
        // One JSON with img_url, url and image fits every banner bean; Gson fills the fields each
        // type has and ignores the other keys.
        String url = "{\"img_url\":\"http://a/1.png\",\"url\":\"http://a/1.png\",\"image\":\"http://a/1.png\"}";
        AdBannerHolder ad = new AdBannerHolder();
        ad.setClickListener((v, p) -> clicked = p);
        assertPageClick(ad, gson.fromJson(url, Ad_Popularize_Data.class), R.id.img_new_banner);
        DdqBannerHolder ddq = new DdqBannerHolder();
        ddq.setClickListener((v, p) -> clicked = p);
        assertPageClick(ddq, gson.fromJson(url, DdqBannerBean.class), R.id.img_new_banner);
        DoubleElevenBannerHolder eleven = new DoubleElevenBannerHolder();
        eleven.setClickListener((v, p) -> clicked = p);
        assertPageClick(eleven, gson.fromJson(url, CommonDoubleElevenBean.class), R.id.img_new_banner);
        RushBuyBannerHolder rush = new RushBuyBannerHolder();
        rush.setClickListener((v, p) -> clicked = p);
        assertPageClick(rush, gson.fromJson(url, RushBuyBannerBean.class), R.id.img_new_banner);
        TodayNewBannerHolder today = new TodayNewBannerHolder();
        today.setClickListener((v, p) -> clicked = p);
        assertPageClick(today, gson.fromJson(url, TodayNewBannerBean.class), R.id.img_new_banner);
        XbtjBannerHolder xbtj = new XbtjBannerHolder();
        xbtj.setClickListener((v, p) -> clicked = p);
        // The Xbtj holder takes a plain url string and uses its own image id.
        assertPageClick(xbtj, "http://a/1.png", R.id.img_banner_xbtj);
    }

    @Test
    public void headerBannerLoopsWithDotsOnlyForSeveralImages() {
        // Two headers from separate inflations, so one can hold several images and the other a
        // single one.
        XbtjHeaderVH several = new XbtjHeaderVH(LayoutInflater.from(activity).inflate(R.layout.item_xbtj_header, null), activity);
        XbtjHeaderVH one = new XbtjHeaderVH(LayoutInflater.from(activity).inflate(R.layout.item_xbtj_header, null), activity);
        several.bindImages(Arrays.asList("http://a/1.png", "http://a/2.png"));
        one.bindImages(Collections.singletonList("http://a/1.png"));

        // With two images the pager reports more than two pages, so it can loop, and child 1 holds
        // one dot per image.
        assertTrue(((ViewPager) several.banner.getChildAt(0)).getAdapter().getCount() > 2);
        assertEquals(2, ((LinearLayout) several.banner.getChildAt(1)).getChildCount());
        // A single image gives exactly one page and no dots at all.
        assertEquals(1, ((ViewPager) one.banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(0, ((LinearLayout) one.banner.getChildAt(1)).getChildCount());
    }

    @Test
    public void footerLoadsYesterdaysGoodsIntoItsOwnLayout() throws Exception {
        // The mock server answers the footer's network load; the finally block shuts it down even
        // when an assertion fails.
        MockWebServer server = ShopServer.start();
        try {
            XbtjFooterVH clicked = new XbtjFooterVH(LayoutInflater.from(activity).inflate(R.layout.item_xbtj_footer, null), activity);
            // A second footer that is never clicked, used to show that loading one footer leaves
            // the other unchanged.
            XbtjFooterVH other = new XbtjFooterVH(LayoutInflater.from(activity).inflate(R.layout.item_xbtj_footer, null), activity);
            clicked.bindLoadClick();
            clicked.loadYesterdayButton.performClick();
            // Waits until the loaded goods have filled the footer's own layout with four children.
            Waits.until(() -> clicked.yesterdayLayout.getChildCount() == 4);
            TextView title = (TextView) clicked.yesterdayLayout.getChildAt(1).findViewById(R.id.item_snap_recycler_tv_goods_name);
            // The title of the second child ends with the name the mock server returns.
            assertTrue(title.getText().toString().endsWith("棉麻阔腿裤"));
            // After loading, the clicked footer hides its button while the other footer still
            // shows its own.
            assertEquals(View.GONE, clicked.loadYesterdayButton.getVisibility());
            assertEquals(View.VISIBLE, other.loadYesterdayButton.getVisibility());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void categoryHeadersShowImageAndOrderView() {
        TodayCategoryListHeader1VH header1 = new TodayCategoryListHeader1VH(
                LayoutInflater.from(activity).inflate(R.layout.item_category_list_header1, null), activity);
        // A non-empty image url shows the category description, and an empty url hides it.
        header1.bindImageUrl("http://a/1.png");
        assertEquals(View.VISIBLE, header1.toCategoryDesc.getVisibility());
        header1.bindImageUrl("");
        assertEquals(View.GONE, header1.toCategoryDesc.getVisibility());

        TodayCategoryListHeader2VH header2 = new TodayCategoryListHeader2VH(
                LayoutInflater.from(activity).inflate(R.layout.item_category_list_header2, null), activity);
        // Forced to GONE first, so only showOrderView can make it visible.
        header2.orderView.setVisibility(View.GONE);
        header2.showOrderView();
        assertEquals(View.VISIBLE, header2.orderView.getVisibility());
    }

    @Test
    public void goodsRowsShowFlagTitleCouponPriceAndSales() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RecGoodsListAdapter adapter = new RecGoodsListAdapter();
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Rows are set after the list is on screen, and the looper is then run so that the layout
        // pass binds them.
        adapter.setData(Arrays.asList(
                gson.fromJson("{\"title\":\"A\",\"is_tmall\":0,\"coupon_value\":5.0,\"price\":9.90,\"sell_num\":\"1234\"}", GoodsNormalBean.class),
                gson.fromJson("{\"title\":\"B\",\"is_tmall\":1,\"coupon_value\":10.5,\"price\":19.0,\"sell_num\":\"56\"}", GoodsNormalBean.class)));
        shadowOf(Looper.getMainLooper()).idle();

        SnapUpGoodsListLinearVH first = (SnapUpGoodsListLinearVH) list.findViewHolderForAdapterPosition(0);
        // is_tmall 0 shows the new flag and puts two ideographic spaces and a tab before the
        // title.
        assertEquals(View.VISIBLE, first.item_snap_recycler_linear_new_flag.getVisibility());
        assertEquals("　　\tA", first.item_snap_recycler_tv_goods_name.getText().toString());
        // A coupon of 5.0 and a price of 9.90 read as "5" and "9.9", and sell_num is shown as
        // given.
        assertEquals("5", first.item_snap_recycler_tv_goods_coupon.getText().toString());
        assertEquals("9.9", first.item_snap_recycler_tv_goods_price.getText().toString());
        assertEquals("1234", first.item_snap_recycler_tv_sale_num.getText().toString());
        SnapUpGoodsListLinearVH second = (SnapUpGoodsListLinearVH) list.findViewHolderForAdapterPosition(1);
        // is_tmall 1 hides the flag and leaves the title plain; 10.5 stays "10.5", and 19.0
        // becomes "19".
        assertEquals(View.GONE, second.item_snap_recycler_linear_new_flag.getVisibility());
        assertEquals("B", second.item_snap_recycler_tv_goods_name.getText().toString());
        assertEquals("10.5", second.item_snap_recycler_tv_goods_coupon.getText().toString());
        assertEquals("19", second.item_snap_recycler_tv_goods_price.getText().toString());
    }
}
