package com.teldatia.shoppingguide.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Reads one fixed time pattern in the device's default time zone.
 */
public class TimeUtil {

    /**
     * "yyyy-MM-dd HH:mm:ss" in seconds since the epoch, or 0 when the text cannot be read.
     */
    public static long parseTime(String time) {
        try {
            // A new formatter on each call means that no instance is ever shared between threads.
            // Locale.US keeps the digits fixed, and dividing by 1000 drops the milliseconds.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime() / 1000L;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
