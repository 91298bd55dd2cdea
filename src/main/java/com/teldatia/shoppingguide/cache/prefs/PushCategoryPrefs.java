/*
 * Keeps one string in a private SharedPreferences file; the getter returns "-1" while nothing has
 * been written.
 */
package com.teldatia.shoppingguide.cache.prefs;

import android.content.Context;

/**
 * The category id that a push asked to show; "-1" when there is none.
 */
public class PushCategoryPrefs {
    private static final String PREFS = "push_category";
    private static final String KEY = "push_category_id";

    public static String getPushCategoryId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "-1");
    }

    public static void setPushCategoryId(Context context, String id) {
        // apply writes to disk in the background but updates the in-memory value at once, so a get
        // right after this call already sees the new id.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, id).apply();
    }
}
