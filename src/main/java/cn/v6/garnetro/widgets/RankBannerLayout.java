/*
 * Supplies the BannerLayout base with a RankBannerAdapter built over its events and carries one
 * click listener to it. The listener lives in a field so that an adapter built later picks it up.
 * It is also pushed into an adapter that already exists, so the two calls can come in either
 * order.
 */
package cn.v6.garnetro.widgets;

import android.content.Context;
import android.util.AttributeSet;

import cn.v6.garnetro.bean.WrapRankBannerBean;
import cn.v6.garnetro.v6library.widget.BannerLayout;

/**
 * Banner of the weekly rank lists (fans and anchors) on the hall page.
 */
public class RankBannerLayout extends BannerLayout<WrapRankBannerBean> {

    /**
     * Kept so that an adapter built after the listener was set still receives it.
     */
    private RankBannerAdapter.OnClickListener onClickListener;

    public RankBannerLayout(Context context) {
        super(context);
    }

    public RankBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void getPagerAdapter() {
        // events comes from BannerLayout; the adapter reaches the base by assignment to
        // bannerAdapter, not by a return value.
        RankBannerAdapter adapter = new RankBannerAdapter(getContext(), events);
        adapter.setOnClickListener(onClickListener);
        bannerAdapter = adapter;
    }

    /**
     * May be called before or after initBannerView.
     */
    public void setOnItemClickListener(RankBannerAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        // False while bannerAdapter is still null, before getPagerAdapter has run; the listener
        // then waits in the field.
        if (bannerAdapter instanceof RankBannerAdapter) {
            ((RankBannerAdapter) bannerAdapter).setOnClickListener(onClickListener);
        }
    }
}
