/*
 * Banner whose pages come from HallCenterBannerAdapter wrapped in a BannerAdapterBridge, so
 * BannerLayout drives that adapter. The click listener is stored as well as passed up, because
 * getPagerAdapter makes a new bridge. A listener set earlier must be handed to that bridge and,
 * through applyListener, to the page adapter.
 */
package cn.v6.garnetro.v6library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;

/**
 * The hall's banner (HallCenterBannerAdapter pages). A click listener set before the banner has its items is kept for them.
 */
public class HallCenterBannerLayout<T> extends BannerLayout<T> {

    private AdapterView.OnItemClickListener itemClickListener;

    public HallCenterBannerLayout(Context context) {
        super(context);
    }

    public HallCenterBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HallCenterBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemListener) {
        itemClickListener = onItemListener;
        super.setOnItemClickListener(onItemListener);
    }

    @Override
    public void getPagerAdapter() {
        final HallCenterBannerAdapter<T> pages = new HallCenterBannerAdapter<>(getContext(), events);
        bannerAdapter = new BannerAdapterBridge(pages) {
            @Override
            void applyListener(AdapterView.OnItemClickListener listener) {
                pages.addOnItemClickListener(listener);
            }
        };
        // A listener set before this adapter existed is passed on; the bridge gives it to both the
        // base adapter and the pages.
        if (itemClickListener != null) {
            bannerAdapter.setOnItemClickListener(itemClickListener);
        }
    }
}
