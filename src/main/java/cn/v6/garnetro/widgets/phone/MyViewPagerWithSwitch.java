/*
 * ViewPager whose touch paging can be switched off with setScrollble. Only the touch methods check
 * the flag, so page changes made from code are unaffected.
 */
package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPagerWithSwitch extends ViewPager {

    private boolean scrollEnabled = true;

    public MyViewPagerWithSwitch(Context context) {
        super(context);
    }

    public MyViewPagerWithSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 禁止滑动时消费触摸事件，不交给ViewPager处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollEnabled) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false never claims the gesture, so child views still receive touches while
        // paging is disabled.
        if (!scrollEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    public boolean isScrollble() {
        return scrollEnabled;
    }

    public void setScrollble(boolean scrollble) {
        scrollEnabled = scrollble;
    }
}
