// Stand-in for the xckj analytics SDK (page statistics): only logs.
package com.xckj.stat.sdk.agent;

import android.util.Log;

public class StatAgent {
    private static final String TAG = "StatAgent";

    private StatAgent() {
    }

    public static void onPageStart(String page) {
        Log.d(TAG, "onPageStart: " + page);
    }

    public static void onPageEnd() {
        Log.d(TAG, "onPageEnd");
    }
}
