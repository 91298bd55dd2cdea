/*
 * Supplies one ConvenientBanner page per DdqBannerBean: createView inflates the banner layout and
 * keeps its image view, and UpdateUI loads the bean's URL into that view and passes clicks, with
 * their page position, to the listener given through setClickListener.
 */
package com.teldatia.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app668064.R;
import com.teldatia.shoppingguide.model.DdqBannerBean;
import com.teldatia.shoppingguide.util.picload.PicLoader;

public class DdqBannerHolder implements Holder<DdqBannerBean> {
    private ImageView imageView;
    private View itemView;
    private ItemClickListener listener;

    @Override
    public View createView(Context context) {
        // No parent is passed, so the layout is inflated detached and returned for the banner to
        // attach.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_banner_ddq, null);
        imageView = (ImageView) itemView.findViewById(R.id.img_new_banner);
        return itemView;
    }

    @Override
    public void UpdateUI(Context context, final int position, DdqBannerBean data) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a check, so setClickListener has to run before the first tap.
                listener.onItemClick(v,position);
            }
        });
        PicLoader.loadImage(context, data.getUrl(), imageView);
    }

    public void setClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
