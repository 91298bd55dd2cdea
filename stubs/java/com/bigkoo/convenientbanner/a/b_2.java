// Stand-in for the ConvenientBanner library: the holder of one banner page.
package com.bigkoo.convenientbanner.a;

import android.content.Context;
import android.view.View;

/**
 * Makes the page view, then binds the item at its position to it.
 */
public interface b_2<T> {
    View a(Context context);

    void a(Context context, int position, T item);
}
