// Stand-in for the xckj analytics SDK (events): only logs.
package com.xckj.stat.sdk.api;

import android.content.Context;
import android.util.Log;

public class StatAgent {
    private static final String TAG = "StatAgent";

    private StatAgent() {
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "onEvent: " + eventId + " (" + label + ")");
    }
}
