/*
 * Checks how the app formats prices and counts for display and how it reads times: PriceFormatter
 * must drop trailing zeros and show large counts in units of 万, and TimeUtil must return seconds
 * or 0 for text that is not a full date and time.
 */
package com.teldatia.shoppingguide.util;

import static org.junit.Assert.assertEquals;

import com.teldatia.shoppingguide.util.format.PriceFormatter;
import com.teldatia.shoppingguide.util.time.TimeUtil;

import org.junit.Test;

public class FormatRulesTest {

    @Test
    public void pricesDropTrailingZerosAndLargeNumbersCountTenThousands() {
        assertEquals("9.9", PriceFormatter.format(9.90));
        assertEquals("10", PriceFormatter.format(10.0));
        assertEquals("9999", PriceFormatter.formatNumber(9999));
        assertEquals("1.2万", PriceFormatter.formatNumber(12345));
        assertEquals("05", PriceFormatter.formatTwoDigits(5));
    }

    @Test
    public void timesAreReadAsSecondsAndUnreadableOnesAsZero() {
        long start = TimeUtil.parseTime("2026-12-16 10:00:00");
        // 11:02:05 less 10:00:00 is 1 h 2 min 5 s, so 3600 + 120 + 5 = 3725 seconds.
        assertEquals(3725, TimeUtil.parseTime("2026-12-16 11:02:05") - start);
        assertEquals(0, TimeUtil.parseTime("10:00"));
    }
}
