/*
 * A BannerLayout for LianmaiBannerBean items that supplies a CallBannerAdapter built over the
 * inherited events list.
 */
package cn.v6.garnetro.widgets;

import android.content.Context;
import android.util.AttributeSet;

import cn.v6.garnetro.bean.LianmaiBannerBean;
import cn.v6.garnetro.v6library.widget.BannerLayout;

public class CallBannerLayout extends BannerLayout<LianmaiBannerBean> {

    public CallBannerLayout(Context context) {
        super(context);
    }

    public CallBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CallBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void getPagerAdapter() {
        bannerAdapter = new CallBannerAdapter<>(getContext(), events);
    }
}
