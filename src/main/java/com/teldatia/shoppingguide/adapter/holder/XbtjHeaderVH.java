/*
 * Holds a list header that carries a ConvenientBanner of image URLs: the constructor finds the
 * banner and keeps the activity's application context, and bindImages sets looping and the page
 * indicator by list size, then hands the URLs to the banner with a creator that builds one
 * XbtjBannerHolder per page.
 */
package com.teldatia.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dataoke.shoppingguide.app668064.R;

import java.util.List;

public class XbtjHeaderVH extends RecyclerView.ViewHolder {
    /**
     * Each header keeps its own banner, so no header binds another's or outlives its activity.
     */
    public ConvenientBanner banner;
    private List<String> imageUrls;
    private Activity activity;
    private Context appContext;


    public XbtjHeaderVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        banner = (ConvenientBanner) itemView.findViewById(R.id.banner_header_xbtj);
        this.activity = activity;
        appContext = this.activity.getApplicationContext();
    }


    public void bindImages(List<String> urls) {
        this.imageUrls = urls;
        // urls must be non-null; an empty list leaves the banner untouched, so it keeps whatever
        // pages it had. For example three URLs turn looping on with a centered two-drawable
        // indicator, while one URL turns looping off and sets no indicator.
        if (imageUrls.size() > 0) {
            // 多于零个数据
            if (imageUrls.size() > 1) {
                // 多于一个数据，设置Banner循环
                banner.setCanLoop(true);
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            } else {
                // 只有一个数据，设置Banner不循环
                banner.setCanLoop(false);
            }
            banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return createBannerItem();
                }

                public XbtjBannerHolder createBannerItem() {
                    XbtjBannerHolder bannerHolder = new XbtjBannerHolder();
                    // The empty listener gives each page something to call on click, so taps on a
                    // page do nothing.
                    bannerHolder.setClickListener(new XbtjBannerHolder.ItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                        }
                    });
                    return bannerHolder;
                }
            }, imageUrls);
        }
    }


}
