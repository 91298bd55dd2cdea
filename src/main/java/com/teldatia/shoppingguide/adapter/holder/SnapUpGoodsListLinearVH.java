/*
 * Shows one goods row in a RecyclerView list: the constructor binds the six annotated views from
 * the row layout and keeps the row's context, then bindData fills them from a GoodsNormalBean with
 * its image, title, coupon value, sold count and price. Coupon value and price go through
 * PriceFormatter before display, and a flag layout is shown or hidden by the is_tmall value.
 */
package com.teldatia.shoppingguide.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app668064.R;
import com.teldatia.shoppingguide.model.GoodsNormalBean;
import com.teldatia.shoppingguide.util.picload.PicLoader;
import com.teldatia.shoppingguide.util.format.PriceFormatter;

public class SnapUpGoodsListLinearVH extends RecyclerView.ViewHolder {
    @Bind(R.id.item_snap_recycler_image_goods_pic)
    ImageView item_snap_recycler_image_goods_pic; //商品图片
    @Bind(R.id.item_snap_recycler_tv_goods_coupon)
    TextView item_snap_recycler_tv_goods_coupon; //商品券额
    @Bind(R.id.item_snap_recycler_linear_new_flag)
    LinearLayout item_snap_recycler_linear_new_flag; // 商品非天猫
    @Bind(R.id.item_snap_recycler_tv_goods_name)
    TextView item_snap_recycler_tv_goods_name; // 商品名称
    @Bind(R.id.item_snap_recycler_tv_goods_price)
    TextView item_snap_recycler_tv_goods_price; // 商品价格
    @Bind(R.id.item_snap_recycler_tv_sale_num)
    TextView item_snap_recycler_tv_sale_num; // 已售件数

    private Context context;

    public void bindData(GoodsNormalBean goodsBean, int position) {
        //设置图片
        PicLoader.loadImage(context, goodsBean.getImage(), item_snap_recycler_image_goods_pic);
        // 设置商品来源和名称
        if (goodsBean.getIs_tmall() == 0) {
            // An is_tmall of 0 shows the flag and prefixes the title with two full-width spaces
            // and a tab; any other value shows the bare title and hides the flag. Both branches
            // set both views because a recycled holder keeps the previous row's text and
            // visibility.
            item_snap_recycler_tv_goods_name.setText("　　\t" + goodsBean.getTitle());
            item_snap_recycler_linear_new_flag.setVisibility(View.VISIBLE);
        } else {
            item_snap_recycler_tv_goods_name.setText(goodsBean.getTitle());
            item_snap_recycler_linear_new_flag.setVisibility(View.GONE);
        }
        // 设置券额
        item_snap_recycler_tv_goods_coupon.setText(PriceFormatter.format(goodsBean.getCoupon_value()));
        // 设置已售件数
        item_snap_recycler_tv_sale_num.setText(goodsBean.getSell_num());
        // 设置价格
        item_snap_recycler_tv_goods_price.setText(PriceFormatter.format(goodsBean.getPrice()));
    }

    public SnapUpGoodsListLinearVH(View itemView) {
        super(itemView);
        // Binding here fills the @Bind fields before any bindData call; the context read next is
        // what image loading uses.
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
    }
}
