/*
 * Event holding a BottomInfoBean and its Bitmap in public fields, plus the string constant BOTTOM.
 */
package cn.v6.garnetro.event;

import android.graphics.Bitmap;

import cn.v6.garnetro.bean.BottomInfoBean;

public class HallFloatEvent {
    public static String BOTTOM = "bottom";
    public BottomInfoBean bottomBean;
    public Bitmap bottomBitmap;
}
