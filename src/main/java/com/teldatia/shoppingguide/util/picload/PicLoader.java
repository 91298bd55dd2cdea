/*
 * Hands the url to Glide, bound to the given context, which loads the image into the view.
 */
package com.teldatia.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class PicLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
