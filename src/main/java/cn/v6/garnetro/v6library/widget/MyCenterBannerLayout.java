package cn.v6.garnetro.v6library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The banner of the "me" tab: the common banner with its default pages.
 */
public class MyCenterBannerLayout<T> extends BannerLayout<T> {

    public MyCenterBannerLayout(Context context) {
        super(context);
    }

    public MyCenterBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCenterBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
