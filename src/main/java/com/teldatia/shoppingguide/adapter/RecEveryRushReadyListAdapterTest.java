/*
 * Adapts a list of rush-sale goods into RecyclerView rows, followed by one footer row.
 * onBindViewHolder chooses each row's look from the item's countdown time: a "not started" state
 * with a timer, or an in-progress state with a buy button. It also sets the pictures, tags, price
 * and sold count. Every bound goods holder is kept in viewHolders, so refreshCountdowns can later
 * rewrite just the timer text of visible rows without a full rebind. setData swaps the list and
 * redraws everything, and the click listener must be set before any goods row is tapped.
 */
package com.teldatia.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app668064.R;
import com.teldatia.shoppingguide.adapter.holder.EveryRushListHeaderVH;
import com.teldatia.shoppingguide.adapter.holder.FooterViewHolder;
import com.teldatia.shoppingguide.model.EveryRushGoodsBean;
import com.teldatia.shoppingguide.util.format.PriceFormatter;
import com.teldatia.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

public class RecEveryRushReadyListAdapterTest extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Application context taken from the activity; used for resources, layout inflation and image
     * loading in goods rows.
     */
    private Context context;
    private List<EveryRushGoodsBean> goods;
    //传进来点击监听
    private OnItemClickListener listener;
    /**
     * Kept separately because the header and footer holders are built with the activity itself
     * rather than the application context.
     */
    private Activity activity;

    /**
     * Goods holders collected during binding, each added once; refreshCountdowns walks this list
     * to update timers in place.
     */
    public List<GoodsViewHolder> viewHolders = new ArrayList<>();

    public RecEveryRushReadyListAdapterTest(Activity activity, List<EveryRushGoodsBean> goods) {
        this.context = activity.getApplicationContext();
        this.activity = activity;
        this.goods = goods;
    }

    /**
     * Splits a remaining time in seconds into hours, minutes and seconds, then writes each as two
     * digits. The hour block is hidden when the hour count is zero.
     */
    private void updateCountdown(long time, LinearLayout hour, TextView tvhour, TextView tvminute, TextView tvsecond) {
        int hor, min, sec;
        // Converted to milliseconds so the divisions below work in ms. For example, 3725 s becomes
        // 3725000 ms, giving hour 1, minute 2 and second 5.
        time = time * 1000;
        hor = (int) (time / (1 * 60 * 60 * 1000));
        // The remainder after whole hours, divided by one minute in ms. Hours are not capped at
        // 24, so 90000 s shows as 25 hours.
        min = (int) ((time % (1 * 60 * 60 * 1000)) / (1 * 60 * 1000));
        sec = (int) ((time % (1 * 60 * 1000)) / (1 * 1000));
        // Under one hour the hour field is removed so only minutes and seconds show; the
        // visibility is set again each call, in case a recycled view had it hidden.
        if (hor == 0) {
            hour.setVisibility(View.GONE);
        } else {
            hour.setVisibility(View.VISIBLE);
        }
        tvhour.setText(PriceFormatter.formatTwoDigits(hor));
        tvminute.setText(PriceFormatter.formatTwoDigits(min));
        tvsecond.setText(PriceFormatter.formatTwoDigits(sec));
    }



    @Override
    public int getItemCount() {
        // One row beyond the goods for the footer. An empty list still yields a single footer row.
        return goods.size() + 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GoodsViewHolder) {
            GoodsViewHolder gvh = (GoodsViewHolder) holder;
            // Records the list index on the holder so refreshCountdowns can find this row's bean
            // without an adapter position.
            gvh.setPosition(position- headerOffset);
            // A recycled holder is bound again many times, and this check stops it being added to
            // the list twice.
            if(!viewHolders.contains(holder)){
                viewHolders.add(gvh);
            }
            final EveryRushGoodsBean item = goods.get(position- headerOffset);
            // An empty string, null or the literal text "null" all count as having no round tag.
            // The same three-way test appears in refreshCountdowns.
            if (item.getRushRoundTag() == null || item.getRushRoundTag().equals("") || item.getRushRoundTag().equals("null")) {
                gvh.progressBase.setVisibility(View.GONE);
                gvh.ovalLayout.setVisibility(View.GONE);
            } else {
                gvh.progressBase.setVisibility(View.VISIBLE);
                gvh.ovalLayout.setVisibility(View.VISIBLE);
            }


            // The state is recomputed from countTime on every bind, replacing any stored tag. More
            // than one second left means not started (10000003); 1 or less means in progress
            // (10000002). For example, countTime 1 gives 10000002.
            if (item.getCountTime()>1) {
                item.setCountTag(10000003);
            } else {
                item.setCountTag(10000002);
            }

            if (item.getCountTag() == 10000001) {
                gvh.progressBg3.setVisibility(View.GONE);
                gvh.rightView.setVisibility(View.VISIBLE);
                gvh.middleView.setVisibility(View.GONE);
                gvh.countdownBase.setVisibility(View.GONE);
                gvh.rushingIcon.setVisibility(View.GONE);
                gvh.roundTag.setText(item.getRushRoundTag() + " 场");
                gvh.roundIng.setVisibility(View.GONE);
                gvh.roundBase.setVisibility(View.VISIBLE);
                gvh.soldVolumeLayout.setVisibility(View.VISIBLE);
                gvh.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_started);
                gvh.statusText.setText("去购买");
                gvh.statusText.setTextColor(context.getResources().getColor(R.color.color_big_title));
                gvh.statusIcon.setVisibility(View.GONE);
            } else if (item.getCountTag() == 10000002) {
                gvh.progressBg3.setVisibility(View.VISIBLE);
                gvh.rightView.setVisibility(View.GONE);
                gvh.middleView.setVisibility(View.GONE);
                gvh.rushingIcon.setVisibility(View.VISIBLE);
                gvh.roundIng.setVisibility(View.VISIBLE);
                gvh.countdownBase.setVisibility(View.GONE);
                gvh.roundBase.setVisibility(View.VISIBLE);
                gvh.soldVolumeLayout.setVisibility(View.VISIBLE);
                gvh.roundTag.setText(item.getRushRoundTag());
                gvh.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
                gvh.statusText.setText("现在抢");
                gvh.statusText.setTextColor(context.getResources().getColor(R.color.color_white));
                gvh.statusIcon.setVisibility(View.VISIBLE);
            } else if (item.getCountTag() == 10000003) {
                gvh.progressBg3.setVisibility(View.GONE);
                gvh.rightView.setVisibility(View.GONE);
                gvh.middleView.setVisibility(View.VISIBLE);
                gvh.roundTag.setText(item.getRushRoundTag());
                gvh.rushingIcon.setVisibility(View.GONE);
                gvh.roundIng.setVisibility(View.GONE);
                gvh.soldVolumeLayout.setVisibility(View.GONE);
                gvh.countdownBase.setVisibility(View.VISIBLE);
                gvh.countRemind.setText("距开始还有");
                gvh.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_not_start);
                gvh.statusText.setText("即将开始");
                gvh.roundBase.setVisibility(View.VISIBLE);
                gvh.roundTag.setText(item.getRushRoundTag());
                gvh.statusText.setTextColor(context.getResources().getColor(R.color.color_rush_hour_price));
                gvh.statusIcon.setVisibility(View.GONE);
            }

            PicLoader.loadImage(context, item.getPic_url(), gvh.goodsPic);
            // Activity type "3" and "2" each get their own corner icon; any other value hides the
            // icon so a recycled row does not keep a previous one.
            if (item.getActivity_type().equals("3")) {
                gvh.goodsTag1.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_ju).into(gvh.goodsTag1);
            } else if (item.getActivity_type().equals("2")) {
                gvh.goodsTag1.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_qiang).into(gvh.goodsTag1);
            } else {
                gvh.goodsTag1.setVisibility(View.GONE);
            }
            gvh.goodsName.setText(item.getName());

            // The second tag appears only when the one-line text is present and the type is "1",
            // "2" or "3"; each type picks a different icon, and any other type hides the row.
            if (item.getYijuhua() == null || item.getYijuhua().equals("") || item.getYijuhua().equals("null")) {
                gvh.tag2Layout.setVisibility(View.GONE);
            } else {
                if (item.getHd_leixing().equals("1")) {
                    gvh.tag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_time).into(gvh.tag2Icon);
                    gvh.tag2Text.setText(item.getYijuhua());
                } else if (item.getHd_leixing().equals("2")) {
                    gvh.tag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_cart).into(gvh.tag2Icon);
                    gvh.tag2Text.setText(item.getYijuhua());
                } else if (item.getHd_leixing().equals("3")) {
                    gvh.tag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_gift).into(gvh.tag2Icon);
                    gvh.tag2Text.setText(item.getYijuhua());
                } else {
                    gvh.tag2Layout.setVisibility(View.GONE);
                }
            }

            // The third tag shows the substract text verbatim when present and is hidden
            // otherwise, again resetting recycled rows.
            if (item.getSubstract() == null || item.getSubstract().equals("") || item.getSubstract().equals("null")) {
                gvh.tag3Layout.setVisibility(View.GONE);
            } else {
                gvh.tag3Layout.setVisibility(View.VISIBLE);
                gvh.tag3Text.setText(item.getSubstract());
            }
            gvh.priceText.setText(PriceFormatter.formatNumber(item.getSale_price()));
            gvh.soldVolumeText.setText(PriceFormatter.formatNumber(item.getItem_sold_num()));
            //监听点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not when the row was bound, so
                    // it reflects later inserts or moves. It is an adapter position and matches
                    // the goods index only because headerOffset is 0.
                    final int position = holder.getAdapterPosition();
                    listener.onItemClick(v, position);
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bindStatus(FooterViewHolder.STATUS_COMPLETE, "");
            // The footer gets an empty listener, so taps on it do nothing here.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    //暴露接口
    public interface OnItemClickListener {
        /**
         * Receives the tapped view and its adapter position.
         */
        void onItemClick(View view, int position);
    }

    //设置监听方法
    public void setOnItemClickListener(RecEveryRushReadyListAdapterTest.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference and redraws all rows. Holders already in viewHolders keep their
     * old indexes until rebound, which is why refreshCountdowns checks the bounds.
     */
    public void setData(List<EveryRushGoodsBean> newData) {
        goods = newData;
        notifyDataSetChanged();
    }

    /**
     * Set to 1 in getItemViewType and used only there, where it shifts the position so the footer
     * test lands on the last row.
     */
    private int headerCount = 0;
    /**
     * Subtracted from adapter positions to get goods indexes. It is only ever assigned 0, so
     * positions map straight to list indexes.
     */
    private int headerOffset =0;
    @Override
    public int getItemViewType(int position) {
        // the last position is the footer; every other position is used as its own view type
        headerCount = 1;
        // With three goods there are four rows: position 3 gives 1+3 == 4 and returns the footer
        // type -2. Positions 0 to 2 return themselves, so each goods row has its own view type.
        // Because RecyclerView pools holders by view type, a goods holder is only reused for the
        // same position.
        if(headerCount+position == goods.size()+1) {
            return -2;
        }else{
            headerOffset =0;
            return position;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Type -1 builds the header holder from the activity; type -2 builds the footer.
        if (viewType == -1) {
            View v1 = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            viewHolder = new EveryRushListHeaderVH(v1,activity);
        } else if (viewType == -2) {
            View v2 = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            viewHolder = new FooterViewHolder(v2, activity);
        } else {
            //item加载布局
            View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_half_fare, parent, false);
            viewHolder = new GoodsViewHolder(v);
        }

        return viewHolder;
    }

    /**
     * Goes through every remembered goods holder that has a round tag and rewrites its timer from
     * the bean's current countTime. Only the digits change here; visibility and button state are
     * set again only when a row is rebound.
     */
    public void refreshCountdowns(){
        try{
            for(int i=0; i< viewHolders.size(); i++){
                // A holder still bound past the end of a shorter new list is skipped.
                if(viewHolders.get(i).position >= goods.size()){
                    continue;
                }
                // Looks up the bean by the index stored at bind time, not by adapter position,
                // since the holder may no longer be attached.
                String rushRoundTag = goods.get(viewHolders.get(i).position).getRushRoundTag();
                if(rushRoundTag!=null&&!rushRoundTag.equals("")&&!rushRoundTag.equals("null")){
                    updateCountdown(goods.get(viewHolders.get(i).position).getCountTime(),
                            viewHolders.get(i).hourLayout,
                            viewHolders.get(i).hourText,
                            viewHolders.get(i).minuteText,
                            viewHolders.get(i).secondText);
                }
            }
        }catch (Throwable t){

        }

    }

    /**
     * Maps an adapter position to its goods item. The footer position has no item, so passing it
     * goes past the end of the list.
     */
    public EveryRushGoodsBean getItem(int position){
        return goods.get(position-headerOffset);
    }

    /**
     * Holds the views of one goods row, all looked up once in the constructor. It also remembers
     * the list index it was last bound to.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {

        /**
         * Goods index from the last bind; refreshCountdowns compares it against the current list
         * size before using it.
         */
        private int position;
        RelativeLayout progressBase;
        RelativeLayout ovalLayout;
        View progressBg1;
        View progressBg2;
        View progressBg3;
        View leftView;
        View middleView;
        View rightView;

        LinearLayout roundBase;
        ImageView rushingIcon;
        TextView roundTag;
        TextView roundIng;

        LinearLayout countdownBase;
        TextView countRemind;
        LinearLayout hourLayout;
        TextView hourText;
        LinearLayout minuteLayout;
        TextView minuteText;
        LinearLayout secondLayout;
        TextView secondText;
        ImageView goodsPic;
        ImageView goodsTag1;

        TextView goodsName;
        LinearLayout tag2Layout;
        ImageView tag2Icon;
        TextView tag2Text;
        LinearLayout tag3Layout;
        TextView tag3Text;
        TextView priceText;

        LinearLayout soldVolumeLayout;
        TextView soldVolumeText;

        LinearLayout statusLayout;
        TextView statusText;
        ImageView statusIcon;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            // Each lookup casts to the expected widget type, so the item layout must contain these
            // ids with matching view classes or construction fails.
            progressBase = (RelativeLayout)this.itemView.findViewById(R.id.item_relative_every_rush_progress_base);
            ovalLayout = (RelativeLayout)this.itemView.findViewById(R.id.item_relative_every_rush_oval);
            progressBg1 = this.itemView.findViewById(R.id.item_every_rush_progress_bac1);
            progressBg2 = this.itemView.findViewById(R.id.item_every_rush_progress_bac2);
            progressBg3 = this.itemView.findViewById(R.id.item_every_rush_progress_bac3);
            leftView = this.itemView.findViewById(R.id.item_view_left);
            middleView = this.itemView.findViewById(R.id.item_view_middle);
            rightView = this.itemView.findViewById(R.id.item_view_right);

            roundBase = (LinearLayout)this.itemView.findViewById(R.id.item_linear_round_base);
            rushingIcon = (ImageView)this.itemView.findViewById(R.id.item_iv_rushing_icon);
            roundTag = (TextView)this.itemView.findViewById(R.id.item_tv_round_tag);
            roundIng = (TextView)this.itemView.findViewById(R.id.item_tv_round_ing);

            countdownBase = (LinearLayout)this.itemView.findViewById(R.id.item_linear_countdown_base);
            countRemind = (TextView)this.itemView.findViewById(R.id.item_tv_count_remind);
            hourLayout = (LinearLayout)this.itemView.findViewById(R.id.item_linear_countdown_hour);
            hourText = (TextView)this.itemView.findViewById(R.id.item_countdown_view_tv_hour);
            minuteLayout = (LinearLayout)this.itemView.findViewById(R.id.item_linear_countdown_minute);
            minuteText = (TextView)this.itemView.findViewById(R.id.item_countdown_view_tv_minute);
            secondLayout = (LinearLayout)this.itemView.findViewById(R.id.item_linear_countdown_second);
            secondText = (TextView)this.itemView.findViewById(R.id.item_countdown_view_tv_second);

            goodsPic = (ImageView)this.itemView.findViewById(R.id.item_img_every_rush_goods_pic);
            goodsTag1 = (ImageView)this.itemView.findViewById(R.id.item_img_every_rush_goods_tag1);

            goodsName = (TextView)this.itemView.findViewById(R.id.item_tv_every_rush_goods_name);
            tag2Layout = (LinearLayout) this.itemView.findViewById(R.id.item_linear_every_rush_goods_tag2);
            tag2Icon = (ImageView)this.itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
            tag2Text = (TextView)this.itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);
            tag3Layout = (LinearLayout) this.itemView.findViewById(R.id.item_linear_every_rush_goods_tag3);
            tag3Text = (TextView)this.itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);
            priceText = (TextView)this.itemView.findViewById(R.id.item_tv_every_rush_goods_price);

            soldVolumeLayout = (LinearLayout) this.itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
            soldVolumeText = (TextView)this.itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);

            statusLayout = (LinearLayout)this.itemView.findViewById(R.id.item_linear_every_rush_goods_status);
            statusText = (TextView)this.itemView.findViewById(R.id.item_tv_every_rush_goods_status);
            statusIcon = (ImageView)this.itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);
        }

        private void setPosition(int position){
            this.position = position;
        }
    }


}
