/*
 * A ViewPager that ignores all touch input, so its pages change only when other code calls
 * setCurrentItem.
 */
package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose pages change only through its tabs (setCurrentItem), not by swiping.
 */
public class ViewPagerSlide extends ViewPager {

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here never takes a drag away from the page views, and no swipe reaches
        // the pager itself.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
