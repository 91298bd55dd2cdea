/*
 * Keeps one context from init so that show can put up a short toast from anywhere; init must run
 * before show.
 */
package com.teldatia.shoppingguide.ui.widget.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static Context context;

    public static void init(Context context) {
        // The application context is stored, so the static field never holds on to a single
        // Activity.
        ToastUtil.context = context.getApplicationContext();
    }

    public static void show(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
