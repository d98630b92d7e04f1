/*
 * Scroller for ViewPager that can cut a scroll's duration to zero on demand and otherwise eases on
 * a quintic curve. ViewPageHelper installs it and switches noDuration on or off around page
 * changes.
 */
package cn.v6.garnetro.utils;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 描述: ViewPager控件可设置时间的Scroller工具类.
 */
public class ViewPagerScrollerUtil extends Scroller {
    /**
     * interpolator Controls the speed of the animation.
     */
    private final static Interpolator INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            // Computes (t - 1)^5 + 1, which maps 0 to 0 and 1 to 1 and rises quickly before
            // slowing; for example t = 0.5 gives 0.96875.
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    /**
     * 为true时滚动不使用动画时长
     */
    public boolean noDuration;

    /**
     * no duration标识
     */
    public void setNoDuration(boolean noDuration) {
        this.noDuration = noDuration;
    }

    public ViewPagerScrollerUtil(Context context) {
        this(context, INTERPOLATOR);
    }

    public ViewPagerScrollerUtil(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * 重写startScroll以实现自定义duration
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // A duration of 0 makes the scroll land at its end at once; otherwise the duration passed
        // by ViewPager is kept.
        if (noDuration) {
            super.startScroll(startX, startY, dx, dy, 0);
        } else {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
