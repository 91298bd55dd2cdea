/*
 * Thin wrappers over android.util.Log: log and print both write at info level under the shared
 * tag, logWithTag uses the caller's tag, and debug writes at debug level.
 */
package com.teldatia.shoppingguide.util.log;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "shoppingguide";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void print(String msg) {
        Log.i(TAG, msg);
    }

    public static void logWithTag(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
