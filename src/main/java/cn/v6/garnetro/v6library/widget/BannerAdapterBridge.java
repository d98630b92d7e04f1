package cn.v6.garnetro.v6library.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * Lets BannerLayout drive a banner pager adapter that keeps its own click listener
 * (RecommendBannerAdapter, HallCenterBannerAdapter): the pages come from the wrapped adapter.
 */
abstract class BannerAdapterBridge extends BaseBannerAdapter {

    private final PagerAdapter pages;

    BannerAdapterBridge(PagerAdapter pages) {
        this.pages = pages;
    }

    /** Hands a click listener to the wrapped adapter. */
    abstract void applyListener(AdapterView.OnItemClickListener listener);

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemListener) {
        super.setOnItemClickListener(onItemListener);
        applyListener(onItemListener);
    }

    @Override
    public int getCount() {
        return pages.getCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return pages.isViewFromObject(view, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return pages.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        pages.destroyItem(container, position, object);
    }
}
