/*
 * Identity easing for RoomSlideLayout's vertical ScrollerCompat, so vertical settles run at
 * constant speed.
 */
package cn.v6.garnetro.widgets.phone;

import android.view.animation.Interpolator;

/**
 * 房间滑动使用的线性插补器，原样返回输入值。
 *
 */

class RoomSlideLayoutInterpolator implements Interpolator {
    
    final RoomSlideLayout layout;
    
    RoomSlideLayoutInterpolator(RoomSlideLayout layout) {
        this.layout = layout;
    }
    
    @Override
    public float getInterpolation(float t) {
        return t;
    }
}
