/*
 * Turns numbers into display text: prices with at most two decimals, counts of ten thousand or
 * more in 万 units, and two-digit zero padding.
 */
package com.teldatia.shoppingguide.util.format;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PriceFormatter {

    /**
     * Two decimals at most and no trailing zeros: 9.90 gives "9.9", 10.0 gives "10".
     */
    public static String format(double value) {
        // valueOf goes through Double's decimal text, so 9.9 stays 9.9 and is not read as its long
        // binary expansion; HALF_UP then takes 1.005 to 1.01.
        BigDecimal decimal = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        // Stripping zeros from 100 leaves 1E+2 with a negative scale; setScale(0) brings it back
        // to scale 0 before it is printed as "100".
        return decimal.scale() < 0 ? decimal.setScale(0).toPlainString() : decimal.toPlainString();
    }

    /**
     * Below 10000 as format; from 10000 in units of ten thousand with one decimal: 12345 gives "1.2万".
     */
    public static String formatNumber(double value) {
        if (value < 10000) {
            return format(value);
        }
        // 12345 / 10000 = 1.2345 gives "1.2万"; 20000 keeps its zero as "2.0万", and 99999 rounds up
        // to "10.0万".
        return BigDecimal.valueOf(value / 10000).setScale(1, RoundingMode.HALF_UP).toPlainString() + "万";
    }

    public static String formatTwoDigits(int value) {
        // Pads to at least two digits: 5 gives "05", and 123 stays "123".
        return String.format("%02d", value);
    }
}
