/*
 * Item spacing for a RecyclerView, given in dp and turned into pixels for each item as it is laid
 * out.
 */
package com.teldatia.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teldatia.shoppingguide.util.common.DensityUtil;

/**
 * Type 10003 spaces a grid: half the space on each side and the whole space below. Any other
 * type spaces a list: the space below each row.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int type;
    private final int dp;

    public SpaceItemDecoration(int type, int dp) {
        this.type = type;
        this.dp = dp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Converted on every call with the item's context: at density 3, a dp of 10 is 30 px.
        int space = DensityUtil.dip2px(view.getContext(), dp);
        if (type == 10003) {
            // Integer halves: a space of 31 px gives 15 px on each side, so one pixel is lost.
            outRect.left = space / 2;
            outRect.right = space / 2;
        }
        outRect.bottom = space;
    }
}
