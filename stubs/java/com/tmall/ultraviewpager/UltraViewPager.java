package com.tmall.ultraviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the banner pager: an androidx ViewPager in a frame, with timed auto-scroll.
 * Horizontal only, no page dots. "Infinite loop" only lets auto-scroll wrap from the last page to
 * the first; the adapter is not wrapped.
 */
public class UltraViewPager extends FrameLayout {
    private final ViewPager viewPager;
    private Indicator indicator;
    private boolean infiniteLoop;
    private int autoScrollInterval;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            int next = viewPager.getCurrentItem() + 1;
            if (count > 1 && (next < count || infiniteLoop)) {
                viewPager.setCurrentItem(next % count, true);
            }
            postDelayed(this, autoScrollInterval);
        }
    };

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public enum ScrollMode {
        HORIZONTAL
    }

    public enum Orientation {
        HORIZONTAL
    }

    public void setScrollMode(ScrollMode mode) {
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public Indicator initIndicator() {
        indicator = new Indicator();
        return indicator;
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
    }

    /**
     * Moves to the next page every intervalMillis; the view's own queue holds the steps until it
     * is attached, and detaching drops them.
     */
    public void setAutoScroll(int intervalMillis) {
        autoScrollInterval = intervalMillis;
        removeCallbacks(autoScroll);
        if (intervalMillis > 0) {
            postDelayed(autoScroll, intervalMillis);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAutoScroll(autoScrollInterval);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }

    /**
     * Page-dot settings; the stand-in keeps none of them and draws no dots.
     */
    public class Indicator {
        public Indicator setOrientation(Orientation orientation) {
            return this;
        }

        public Indicator setFocusColor(int color) {
            return this;
        }

        public Indicator setNormalColor(int color) {
            return this;
        }

        public Indicator setMargin(int left, int top, int right, int bottom) {
            return this;
        }

        public Indicator setRadius(int radius) {
            return this;
        }

        public Indicator setGravity(int gravity) {
            return this;
        }

        public void build() {
        }
    }
}
