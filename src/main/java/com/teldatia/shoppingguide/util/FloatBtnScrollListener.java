/*
 * Keeps a list's float button in step with the list's scroll position. attach registers one
 * listener per list; RecyclerView then calls onScrolled for every move and onScrollStateChanged
 * when dragging or settling starts or stops. onScrolled takes back the button's click, shows the
 * button only past the first screen and writes the 1-based last visible position over the item
 * total. Both callbacks then pick the number panel while the list moves and the to-top panel when
 * it is idle. The click listener is built once per list and never changes.
 */
package com.teldatia.shoppingguide.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The float button of a goods list: once the list is past its first screen it shows
 * "current/total" while scrolling and the to-top arrow when idle; a tap scrolls to the top.
 */
public class FloatBtnScrollListener extends RecyclerView.OnScrollListener {
    private final RelativeLayout floatBtn;
    private final LinearLayout numLayout;
    private final TextView numCurrent;
    private final TextView numTotal;
    private final LinearLayout toTopLayout;
    /** A tap on the button: this listener's list back to its top. */
    private final View.OnClickListener scrollToTop;

    /**
     * Private so that attach, with its null check on the button, is the only way in.
     */
    private FloatBtnScrollListener(final RecyclerView list, final RelativeLayout floatBtn, LinearLayout numLayout,
                                   TextView numCurrent, TextView numTotal, LinearLayout toTopLayout) {
        this.floatBtn = floatBtn;
        this.numLayout = numLayout;
        this.numCurrent = numCurrent;
        this.numTotal = numTotal;
        this.toTopLayout = toTopLayout;
        scrollToTop = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The running fling or smooth scroll is stopped first; otherwise it would go on
                // moving the list after the jump to position 0.
                list.stopScroll();
                list.scrollToPosition(0);
                // Hides the button at once rather than leaving it until the next scroll callback.
                floatBtn.setVisibility(View.GONE);
            }
        };
    }

    /**
     * Puts the float button on the list; returns null when the list offers none (a null button).
     * Lists may share one button: a tap scrolls the list that scrolled last.
     */
    public static FloatBtnScrollListener attach(RecyclerView list, RelativeLayout floatBtn,
                                                LinearLayout numLayout, TextView numCurrent,
                                                TextView numTotal, LinearLayout toTopLayout) {
        if (floatBtn == null) {
            return null;
        }
        FloatBtnScrollListener listener = new FloatBtnScrollListener(list, floatBtn, numLayout, numCurrent, numTotal, toTopLayout);
        list.addOnScrollListener(listener);
        return listener;
    }

    public void setCurrentPosition(int position) {
        numCurrent.setText(String.valueOf(position));
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Rebinding on every scroll event is what passes a shared button from one list to another.
        floatBtn.setOnClickListener(scrollToTop);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The child count stands for the rows on one screen: if 6 row views are on screen, the
        // button appears once item 6 is the first visible one. The cast requires a
        // LinearLayoutManager or a subclass of it.
        boolean pastFirstScreen = layoutManager.findFirstVisibleItemPosition() >= recyclerView.getChildCount();
        floatBtn.setVisibility(pastFirstScreen ? View.VISIBLE : View.GONE);
        // Positions are 0-based, so a last visible index of 19 shows "20"; an empty list gives -1
        // and shows "0".
        setCurrentPosition(layoutManager.findLastVisibleItemPosition() + 1);
        // Counts every adapter item, so any non-goods rows the adapter holds are included in the
        // total.
        numTotal.setText(String.valueOf(recyclerView.getAdapter().getItemCount()));
        // Reads the scroll state here as well, since onScrolled can run without a state change,
        // and the panels must still match the state.
        showNumber(recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        showNumber(newState != RecyclerView.SCROLL_STATE_IDLE);
    }

    private void showNumber(boolean scrolling) {
        // The two panels are always opposite: numbers while dragging or settling, the to-top arrow
        // only when idle.
        numLayout.setVisibility(scrolling ? View.VISIBLE : View.GONE);
        toTopLayout.setVisibility(scrolling ? View.GONE : View.VISIBLE);
    }
}
