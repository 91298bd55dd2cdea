/*
 * Builds one centred, single-line TextView per TabIndicator title inside a horizontal LinearLayout
 * and links those tabs to a ViewPager in both directions. setViewPager clears the strip, adds the
 * tabs with click listeners that switch the pager, and then registers a page-change listener. Both
 * paths end in markTab, which colours every tab and scrolls the chosen one to the middle. The
 * strip's child order follows the list order, so a tab's index is its page index.
 */
package com.teldatia.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A scrolling row of tabs, one per indicator title; a tap shows that page and the current
 * page's tab is marked.
 */
public class CustomTabLayout extends HorizontalScrollView {
    private static final int COLOR_SELECTED = Color.parseColor("#F23A3A");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private final LinearLayout tabStrip;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the strip to the view's width when the tabs are narrower than it, so the
        // weight-1 tabs share the spare room; wider rows simply scroll.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(final ViewPager viewPager, List<TabIndicator> tabs) {
        tabStrip.removeAllViews();
        // 8 dp turned into pixels; at density 3 this is 24 px on the left and on the right of each
        // tab.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(padding, 0, padding, 0);
            // A final copy per pass, so each listener keeps its own page index rather than the
            // loop variable.
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTab(position);
            }
        });
        // Marks the pager's current page now, because the listener only fires on later page
        // changes.
        markTab(viewPager.getCurrentItem());
    }

    private void markTab(int position) {
        // Every child is cast to TextView, which holds because only setViewPager adds children to
        // the strip.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        // getChildAt gives null for a position outside the strip, so such a position only clears
        // the marks and skips the scroll.
        View selected = tabStrip.getChildAt(position);
        if (selected != null) {
            // Centres the tab: with a tab at left 300 and width 100 in a 400-wide view, the target
            // is 300 - (400 - 100) / 2 = 150, so the visible span 150..550 has the tab's middle,
            // 350, at its centre.
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
    }
}
