// Stand-in for the SwipeToLoadLayout library: pull to refresh around the child "swipe_target".
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A FrameLayout around its target child (id name "swipe_target"). Dragging down further than the
 * touch slop while the target is at its top, or setRefreshing(true), starts refreshing and tells
 * the listener once; setRefreshing(false) ends it. Nothing is drawn for the refreshing state.
 */
public class SwipeToLoadLayout extends FrameLayout {

    private final int touchSlop;

    private View target;
    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;

    private float downX;
    private float downY;
    private boolean tracking;
    private boolean pulling;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        target = id != 0 ? findViewById(id) : null;
        if (target == null && getChildCount() > 0) {
            target = getChildAt(0);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            // This only clears the flag. The library's SwipeToLoadLayout first shows its
            // completion state and then scrolls the refresh header back after a delay.
            this.refreshing = false;
            return;
        }
        if (this.refreshing || !refreshEnabled) {
            return;
        }
        this.refreshing = true;
        if (refreshListener != null) {
            // The listener is called at once, inside setRefreshing. The library first scrolls its
            // refresh header into place and calls onRefresh only when that scroll ends.
            refreshListener.onRefresh();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // reached when the layout intercepted a pull, or when no child took the gesture
        boolean pulled = track(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return canStartPull();
        }
        return pulled || tracking;
    }

    /** Follows a gesture; returns true while it is a pull down. */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                tracking = canStartPull();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking && !pulling) {
                    float dy = ev.getY() - downY;
                    float dx = ev.getX() - downX;
                    if (dy > touchSlop && dy > Math.abs(dx) && !targetCanScrollUp()) {
                        pulling = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                boolean pulled = pulling;
                tracking = false;
                pulling = false;
                if (pulled) {
                    setRefreshing(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                pulling = false;
                break;
            default:
                break;
        }
        return pulling;
    }

    private boolean canStartPull() {
        return refreshEnabled && !refreshing;
    }

    private boolean targetCanScrollUp() {
        return target != null && target.canScrollVertically(-1);
    }
}
