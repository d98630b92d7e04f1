/*
 * A ViewPager that calls one optional listener for every touch event reaching its own
 * onTouchEvent, before normal paging handles it. dispatchTouchEvent passes the parent's result
 * through unchanged.
 */
package cn.v6.garnetro.widgets.phone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BannerViewPager extends ViewPager {

    /* 滑动监听 */
    private ScrollListener scrollListener;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fires for each event reaching onTouchEvent, such as down, move and up, not only when a
        // page actually scrolls.
        if (scrollListener != null) {
            scrollListener.Changed();
        }

        return super.onTouchEvent(event);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void addScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result = super.dispatchTouchEvent(event);
        return result;
    }

    public interface ScrollListener {
        /**
         * 收到触摸事件时回调
         */
        void Changed();

    }

    public interface TouchBannerListener {
        void onTouchBannerListener(MotionEvent event);
    }

}
