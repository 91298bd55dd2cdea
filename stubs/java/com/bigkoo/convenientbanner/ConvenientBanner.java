// Stand-in for the ConvenientBanner library: a banner carousel (ViewPager of pages + indicator dots).
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager showing one page per item, with a row of dots at the bottom marking the current
 * page. When looping is on and there is more than one page, the pager's count is many times the
 * number of items and its positions are taken modulo that number, so it can be swiped on forever.
 */
public class ConvenientBanner extends FrameLayout {

    /** Where the dot row sits along the bottom edge. */
    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    /** Pages in the looping pager per item. */
    private static final int LOOP_FACTOR = 1000;

    private final ViewPager viewPager;
    private final LinearLayout dotRow;
    private final List<ImageView> dots = new ArrayList<>();

    private boolean canLoop = true;
    private int[] dotIds;
    private CBViewHolderCreator creator;
    private List<?> data;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        dotRow = new LinearLayout(context);
        dotRow.setOrientation(LinearLayout.HORIZONTAL);
        dotRow.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        rowParams.bottomMargin = dp(8);
        rowParams.leftMargin = dp(8);
        rowParams.rightMargin = dp(8);
        addView(dotRow, rowParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDots();
            }
        });
    }

    public void setCanLoop(boolean canLoop) {
        if (this.canLoop == canLoop) {
            return;
        }
        this.canLoop = canLoop;
        if (creator != null && data != null) {
            setUpPager();
        }
    }

    /** Aligns the dot row; CENTER_HORIZONTAL is the only alignment. */
    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) dotRow.getLayoutParams();
        // The align argument is ignored, so the row always sits bottom-centre. The library's
        // setPageIndicatorAlign places the row by the value it is given.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dotRow.setLayoutParams(params);
        return this;
    }

    /** Sets the dot drawables: [normal, selected]. */
    public ConvenientBanner setPageIndicator(int[] dots) {
        this.dotIds = dots;
        buildDots();
        return this;
    }

    /** Shows one page per item, each made by a holder from the creator. */
    public ConvenientBanner setPages(CBViewHolderCreator creator, List<?> data) {
        this.creator = creator;
        this.data = data;
        setUpPager();
        return this;
    }

    private void setUpPager() {
        viewPager.setAdapter(new BannerAdapter());
        if (isLooping()) {
            // start in the middle, on the first item, so both directions can be swiped
            viewPager.setCurrentItem(LOOP_FACTOR / 2 * itemCount(), false);
        }
        buildDots();
    }

    private int itemCount() {
        return data == null ? 0 : data.size();
    }

    private boolean isLooping() {
        return canLoop && itemCount() > 1;
    }

    private int realPosition(int position) {
        int count = itemCount();
        return count == 0 ? 0 : position % count;
    }

    private void buildDots() {
        dotRow.removeAllViews();
        dots.clear();
        if (dotIds == null || dotIds.length < 2) {
            return;
        }
        int count = itemCount();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            dotRow.addView(dot, params);
            dots.add(dot);
        }
        markDots();
    }

    private void markDots() {
        if (dots.isEmpty()) {
            return;
        }
        int current = realPosition(viewPager.getCurrentItem());
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(i == current ? dotIds[1] : dotIds[0]);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return isLooping() ? itemCount() * LOOP_FACTOR : itemCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            int real = realPosition(position);
            Holder<Object> holder = (Holder<Object>) creator.createHolder();
            View page = holder.createView(getContext());
            holder.UpdateUI(getContext(), real, data.get(real));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
