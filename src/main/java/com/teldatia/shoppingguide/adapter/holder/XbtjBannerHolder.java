/*
 * Supplies one ConvenientBanner page whose data is a bare image URL string: createView inflates
 * the page layout and keeps its image view, and UpdateUI loads the URL and forwards clicks with
 * the page position to the listener from setClickListener.
 */
package com.teldatia.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app668064.R;
import com.teldatia.shoppingguide.util.picload.PicLoader;

public class XbtjBannerHolder implements Holder<String> {
    private ImageView imageView;
    private View itemView;
    private ItemClickListener listener;

    @Override
    public View createView(Context context) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_banner_xbtj, null);
        imageView = (ImageView) itemView.findViewById(R.id.img_banner_xbtj);
        return itemView;
    }

    @Override
    public void UpdateUI(Context context, final int position, String url) {
        // A new click listener is set on each update so the captured position belongs to the page
        // being shown; a listener must be set before the first click.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        PicLoader.loadImage(context, url, imageView);
    }

    public void setClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
