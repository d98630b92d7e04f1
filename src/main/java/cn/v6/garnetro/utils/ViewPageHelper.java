/*
 * Makes a ViewPager jump instantly across more than one page while moves to a neighbouring page
 * keep their animation. The constructor replaces the pager's internal scroller with a
 * ViewPagerScrollerUtil through reflection. setCurrentItem switches that scroller's no-duration
 * flag on or off around each page change.
 */
package cn.v6.garnetro.utils;

import android.support.v4.view.ViewPager;

import java.lang.reflect.Field;

public class ViewPageHelper {
    ViewPagerScrollerUtil scroller;
    ViewPager viewPager;

    public ViewPageHelper(ViewPager viewPager) {
        this.viewPager = viewPager;
        initScroller();
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, true);
    }

    /**
     * 获取scroller
     */
    public ViewPagerScrollerUtil getScroller() {
        return scroller;
    }

    public void setCurrentItem(int index, boolean smoothScroll) {
        // Going from page 0 to page 3 is a gap of 3, so the scroll runs with zero duration, while
        // 2 to 3 animates normally. The flag is cleared right away, so it only affects the scroll
        // started inside this call.
        if (Math.abs(viewPager.getCurrentItem() - index) > 1) {
            scroller.setNoDuration(true);
            viewPager.setCurrentItem(index, smoothScroll);
            scroller.setNoDuration(false);
        } else {
            scroller.setNoDuration(false);
            viewPager.setCurrentItem(index, smoothScroll);
        }
    }

    private void initScroller() {
        scroller = new ViewPagerScrollerUtil(viewPager.getContext());
        try {
            // If the private field cannot be found or set, the exception is only printed and the
            // pager keeps its own scroller, so the flag has no effect.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(viewPager, scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
