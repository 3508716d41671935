/*
 * Makes a vertical scroll view take drags for itself near its top instead of passing them to its
 * children. Each gesture's down event records where the finger landed. Each move then compares the
 * current Y with that point and checks how far the view is scrolled against topThreshold, which
 * the two-argument constructor reads in pixels from the layout attribute. Once the view is
 * scrolled past the threshold, the stock ScrollView decision applies.
 */
package cn.ralteno.route.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

import cn.ralteno.route.R;

public class StrengthenScrollView extends ScrollView {
    private static final String TAG = "StrengthenScrollView";
    private float lastTouchX;//记录X轴上一次位置
    private float lastTouchY;//记录Y轴上一次位置
    private float touchDownX;//按下的X点
    private float touchDownY;//按下的Y点
    private int topThreshold = DEFAULT_VALUE;
    public static final int DEFAULT_VALUE = 0;
    boolean isScrollState = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = ev.getY();
                isScrollState = false;
                return super.onInterceptTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                lastTouchX = ev.getX();
                float moveDy = ev.getY();
                isScrollState = touchDownY > moveDy;//手指相对按下点向上移动时为true
                float distanceToTop = Math.abs(getScrollY());
                Log.d(TAG, "distanceToTop：" + distanceToTop);
                Log.d(TAG, "isScrollState：" + isScrollState);

                // Returning true sends the rest of the gesture to this view's own onTouchEvent
                // rather than to its children. Take a threshold of 100 px. Scrolled 40 px, an
                // upward drag is taken by this branch and a downward one by the third branch.
                // Scrolled exactly 100 px, an upward drag is still taken here, but a downward one
                // falls through to the last branch.
                if (isScrollState && distanceToTop <= topThreshold) {//未超过顶部阈值时拦截
                    return true;
                } else if (distanceToTop > topThreshold) {//超过顶部阈值，按默认处理
                    return super.onInterceptTouchEvent(ev);
                } else if (!isScrollState && distanceToTop < topThreshold) {//反方向且未到阈值时拦截
                    return true;
                } else {
                    return super.onInterceptTouchEvent(ev);
                }
        }

        return super.onInterceptTouchEvent(ev);
    }

    public StrengthenScrollView(Context context) {
        this(context, null);
    }

    public StrengthenScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrengthenScrollView);
        if (typedArray != null) {
            // Without the attribute the threshold stays 0 pixels.
            topThreshold = typedArray.getDimensionPixelSize(R.styleable.StrengthenScrollView_topThreshold, topThreshold);
        }
        typedArray.recycle();
    }
}
