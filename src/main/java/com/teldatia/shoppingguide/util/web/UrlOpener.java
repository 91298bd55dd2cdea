package com.teldatia.shoppingguide.util.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts an ACTION_VIEW intent for a url and picks the start call to match the kind of context.
 */
public class UrlOpener {

    /**
     * Opens the url in a viewer; from an Activity the result comes back under the request code.
     */
    public static void open(Context context, String url, int code) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Only an Activity can take startActivityForResult, so the request code is used in this
        // branch alone.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, code);
        } else {
            // Starting an Activity from a context that is not an Activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
