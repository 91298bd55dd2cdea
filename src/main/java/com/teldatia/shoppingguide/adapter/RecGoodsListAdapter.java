/*
 * Shows a list of GoodsNormalBean rows in a RecyclerView. Each row is inflated from
 * item_snap_recycler_goods, and SnapUpGoodsListLinearVH.bindData fills it with the goods and its
 * position. setData swaps the whole list and redraws every row.
 */
package com.teldatia.shoppingguide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app668064.R;
import com.teldatia.shoppingguide.adapter.holder.SnapUpGoodsListLinearVH;
import com.teldatia.shoppingguide.model.GoodsNormalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods rows of the DDQ, category and 9.9 lists.
 */
public class RecGoodsListAdapter extends RecyclerView.Adapter<SnapUpGoodsListLinearVH> {
    private List<GoodsNormalBean> goods = new ArrayList<>();

    /**
     * The list must not be null, since getItemCount calls size on it; an empty list shows no rows.
     */
    public void setData(List<GoodsNormalBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public SnapUpGoodsListLinearVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the row's layout params are resolved.
        return new SnapUpGoodsListLinearVH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_snap_recycler_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(SnapUpGoodsListLinearVH holder, int position) {
        holder.bindData(goods.get(position), position);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }
}
