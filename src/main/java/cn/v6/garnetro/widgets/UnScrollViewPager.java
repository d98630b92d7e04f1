/*
 * Lets a ViewPager's swipe paging be switched off and on. While scrollable is false it neither
 * intercepts nor handles touches, so swipes reach child views or go unused.
 */
package cn.v6.garnetro.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可设置是否可以滑动的ViewPager
 */

public class UnScrollViewPager extends ViewPager {
    private static final String TAG = "UnScrollViewPager";

    /**
     * Starts off, so callers must call setScrollable(true) to allow swiping.
     */
    private boolean scrollable = false; // 默认不可以滚动

    public UnScrollViewPager(Context context) {
        super(context);
    }

    public UnScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollable) {
            return super.onTouchEvent(event);
        }
        // Returning false refuses the gesture, so the pager never moves by touch.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollable) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    /**
     * 设置是否可以滚动
     * @param scrollable    boolean
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
