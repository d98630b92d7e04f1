/*
 * Binds the type-1 row of the small-video list to a banner carousel built from that row's event
 * list. convert stores both the banner view and the event list in fields. The lifecycle methods
 * onPause, onResume and onDestroy act on the most recently bound banner, and
 * BannerItemClickListener looks up clicked positions in the same stored list. Before the first
 * bind, the lifecycle methods do nothing.
 */
package cn.v6.garnetro.adapter.delegate;

import android.view.View;
import android.widget.AdapterView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.interfaces.HallBannerCallback;
import cn.v6.garnetro.v6library.bean.VideoEventBean;
import cn.v6.garnetro.v6library.bean.WrapSmallVideoBean;
import cn.v6.garnetro.v6library.widget.BannerLayout;

import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

import java.util.List;

public class SmallVideoBannerDelegate implements ItemViewDelegate<WrapSmallVideoBean> {

    /**
     * The most recently bound banner; it stays null until convert runs.
     */
    private BannerLayout<VideoEventBean> bannerLayout;

    HallBannerCallback<VideoEventBean> callback;
    List<VideoEventBean> eventBeans;

    public SmallVideoBannerDelegate(HallBannerCallback<VideoEventBean> callback) {
        this.callback = callback;
    }


    @Override
    public boolean isForViewType(WrapSmallVideoBean item, int position) {
        return item.getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, WrapSmallVideoBean bean, int position) {
        eventBeans = bean.getEventBeanList();
        bannerLayout = (BannerLayout<VideoEventBean>) holder.getView(R.id.hall_banner);
        // On every bind the banner is rebuilt from the new list, given a fresh click listener and
        // resumed.
        bannerLayout.initBannerView(eventBeans);
        bannerLayout.setOnItemClickListener(new BannerItemClickListener(this));
        bannerLayout.onResume();
    }

    public void onDestroy() {
        if (bannerLayout != null) {
            bannerLayout.onDestroy();
        }
    }

    public void onPause() {
        if (bannerLayout != null) {
            bannerLayout.onPause();
        }
    }

    public void onResume() {
        if (bannerLayout != null) {
            bannerLayout.onResume();
        }
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.hall_top_banner;
    }

    static class BannerItemClickListener implements AdapterView.OnItemClickListener {
        final SmallVideoBannerDelegate delegate;

        BannerItemClickListener(SmallVideoBannerDelegate delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // The position indexes eventBeans as stored by the latest convert. A non-null bean is
            // passed to the callback with 0 as the second argument.
            VideoEventBean bean = delegate.eventBeans.get(pos);
            if (bean != null && delegate.callback != null) {
                delegate.callback.onClickBannerItem(bean, 0);
            }
        }
    }
}
