/*
 * Robolectric test that shows three hand-built beans through RecEveryRushReadyListAdapterTest in a
 * real RecyclerView. It then checks the views each row picks: the not-started or in-progress
 * layout, price and sales text, the badge and tag rows, countdown digits and the closing row. Each
 * test reads bound rows through findViewHolderForAdapterPosition, so every row must have been laid
 * out by showList.
 */
package com.teldatia.shoppingguide.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app668064.R;
import com.google.gson.Gson;
import com.teldatia.shoppingguide.adapter.holder.FooterViewHolder;
import com.teldatia.shoppingguide.model.EveryRushGoodsBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class EveryRushAdapterTest {
    private List<EveryRushGoodsBean> goods;
    private RecEveryRushReadyListAdapterTest adapter;
    private RecyclerView list;

    /**
     * Gson fills the fields from the JSON, and the round tag and the count time are set afterwards
     * directly on the bean.
     */
    private static EveryRushGoodsBean bean(String json, String roundTag, long countTime) {
        EveryRushGoodsBean bean = new Gson().fromJson(json, EveryRushGoodsBean.class);
        bean.setRushRoundTag(roundTag);
        bean.setCountTime(countTime);
        return bean;
    }

    /**
     * Holders are looked up by adapter position, and exist only for rows that are currently laid
     * out.
     */
    private RecEveryRushReadyListAdapterTest.GoodsViewHolder row(int position) {
        return (RecEveryRushReadyListAdapterTest.GoodsViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Before
    public void showList() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Row 0 has 3725 s left and a round tag; row 1 has 0 s and no tag; row 2 has -60 s. Sales
        // of 20000 and a price of 12345 test the 万 formatting.
        goods = Arrays.asList(
                bean("{\"name\":\"未开始\",\"activity_type\":\"3\",\"hd_leixing\":\"2\",\"yijuhua\":\"满99减10\",\"substract\":\"立减5\",\"sale_price\":12345,\"item_sold_num\":0}", "10:00", 3725),
                bean("{\"name\":\"进行中\",\"activity_type\":\"1\",\"yijuhua\":\"\",\"substract\":\"\",\"sale_price\":9.9,\"item_sold_num\":20000}", null, 0),
                bean("{\"name\":\"其他\",\"activity_type\":\"2\",\"hd_leixing\":\"9\",\"yijuhua\":\"送礼\",\"substract\":\"null\",\"sale_price\":5,\"item_sold_num\":3}", "12:00", -60));
        // The adapter gets the same list, and the tests rely on it reading these very beans when
        // they are changed later.
        adapter = new RecEveryRushReadyListAdapterTest(activity, goods);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Runs the layout pass that creates and binds the rows before any test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countTimeChoosesNotStartedOrInProgressLayout() {
        RecEveryRushReadyListAdapterTest.GoodsViewHolder notStarted = row(0);
        // A positive count time gives the not-started layout, with the countdown shown and the
        // sold volume hidden.
        assertEquals(View.VISIBLE, notStarted.countdownBase.getVisibility());
        assertEquals(View.VISIBLE, notStarted.middleView.getVisibility());
        assertEquals(View.GONE, notStarted.soldVolumeLayout.getVisibility());
        assertEquals("即将开始", notStarted.statusText.getText().toString());
        assertEquals("10:00", notStarted.roundTag.getText().toString());
        // A price of 12345 is shown in 万 units with one decimal.
        assertEquals("1.2万", notStarted.priceText.getText().toString());

        RecEveryRushReadyListAdapterTest.GoodsViewHolder inProgress = row(1);
        // A count time of 0 gives the in-progress layout.
        assertEquals(View.VISIBLE, inProgress.progressBg3.getVisibility());
        assertEquals(View.VISIBLE, inProgress.rushingIcon.getVisibility());
        assertEquals(View.GONE, inProgress.countdownBase.getVisibility());
        assertEquals("现在抢", inProgress.statusText.getText().toString());
        // 20000 sold gives "2.0万", with the trailing zero kept.
        assertEquals("2.0万", inProgress.soldVolumeText.getText().toString());
        // no round tag: progress and oval hidden
        assertEquals(View.GONE, inProgress.progressBase.getVisibility());
        assertEquals(View.GONE, inProgress.ovalLayout.getVisibility());
        // Row 0 has a round tag, so its progress stays visible.
        assertEquals(View.VISIBLE, notStarted.progressBase.getVisibility());
    }

    @Test
    public void badgesAndTagRowsFollowTheItem() {
        // Row 0, with activity_type 3, and row 2, with type 2, show the first badge; row 1, with
        // type 1, hides it.
        assertEquals(View.VISIBLE, row(0).goodsTag1.getVisibility());
        assertEquals(View.VISIBLE, row(2).goodsTag1.getVisibility());
        assertEquals(View.GONE, row(1).goodsTag1.getVisibility());

        // Only row 0 shows the second and third tag rows. Row 1 has empty texts and row 2 has the
        // text "null" for substract; its non-empty yijuhua still leaves the second tag hidden.
        assertEquals(View.VISIBLE, row(0).tag2Layout.getVisibility());
        assertEquals("满99减10", row(0).tag2Text.getText().toString());
        assertEquals(View.GONE, row(1).tag2Layout.getVisibility());
        assertEquals(View.GONE, row(2).tag2Layout.getVisibility());

        assertEquals(View.VISIBLE, row(0).tag3Layout.getVisibility());
        assertEquals("立减5", row(0).tag3Text.getText().toString());
        assertEquals(View.GONE, row(1).tag3Layout.getVisibility());
        assertEquals(View.GONE, row(2).tag3Layout.getVisibility());
    }

    @Test
    public void countdownsShowHoursMinutesSecondsAndFooterEndsTheList() {
        // The countdown digits are written by refreshCountdowns, not by binding, so it runs before
        // any digit is read.
        adapter.refreshCountdowns();
        assertEquals(View.VISIBLE, row(0).hourLayout.getVisibility());
        // 3725 s = 1 h (3600) + 2 min (120) + 5 s, so the hour, minute and second cells read "01",
        // "02" and "05".
        assertEquals("01", row(0).hourText.getText().toString());
        assertEquals("02", row(0).minuteText.getText().toString());
        assertEquals("05", row(0).secondText.getText().toString());

        // 125 s is 0 h 2 min 5 s; a zero hour hides the hour cell.
        goods.get(0).setCountTime(125);
        adapter.refreshCountdowns();
        assertEquals(View.GONE, row(0).hourLayout.getVisibility());
        assertEquals("02", row(0).minuteText.getText().toString());

        // Position 3 comes right after the three goods rows and holds a FooterViewHolder showing
        // its text, not its progress spinner.
        RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(3);
        assertTrue(footer instanceof FooterViewHolder);
        assertEquals(View.GONE, footer.itemView.findViewById(R.id.progress_load_footer).getVisibility());
        assertEquals(View.VISIBLE, footer.itemView.findViewById(R.id.tv_load_footer).getVisibility());
    }
}
