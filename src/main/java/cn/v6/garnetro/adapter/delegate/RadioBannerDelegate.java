/*
 * Binds the banner row (type 1) of a radio hall list into a BannerLayout. A tapped entry is
 * forwarded to HallBannerCallback.onClickBannerItem with 0 as the second argument. The last bound
 * banner view and list are kept in fields, so the host can relay onPause, onResume and onDestroy.
 * Those calls reach only the most recently bound banner, and they do nothing before the first
 * bind.
 */
package cn.v6.garnetro.adapter.delegate;

import android.view.View;
import android.widget.AdapterView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.WrapRadioBean;
import cn.v6.garnetro.interfaces.HallBannerCallback;
import cn.v6.garnetro.v6library.bean.EventBean;
import cn.v6.garnetro.v6library.widget.BannerLayout;

import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

import java.util.List;

/**
 *轮播图条目
 */
public class RadioBannerDelegate implements ItemViewDelegate<WrapRadioBean> {


    private BannerLayout banner;
    /**
     * Fixed layout; nothing changes it.
     */
    private int layoutId = R.layout.hall_top_banner;
    List<EventBean> bannerList;

    @Override
    public int getItemViewLayoutId() {
        return layoutId;
    }

    @Override
    public boolean isForViewType(WrapRadioBean item, int position) {
        return item.getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, WrapRadioBean wrapRadioBean, int position) {
        // Both fields are replaced on each bind. The tap handler reads bannerList when the tap
        // happens, so it always indexes the latest list.
        bannerList = wrapRadioBean.getBanner();
        banner = (BannerLayout) holder.getView(R.id.hall_banner);
        banner.initBannerView(bannerList);
        banner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventBean bean = bannerList.get(position);
                // Null entries and a missing callback are skipped.
                if (bean != null && callback != null) {
                    callback.onClickBannerItem(bean, 0);
                }
            }
        });
        // The banner is resumed on every bind, the same call the host relays through onResume.
        banner.onResume();
    }


    HallBannerCallback callback;
    public RadioBannerDelegate(HallBannerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }


    /**
     * Does nothing while no row has been bound yet.
     */
    public void onDestroy() {
        if(banner != null) {
            banner.onDestroy();
        }
    }
    public void onPause() {
        if(banner != null) {
            banner.onPause();
        }
    }
    public void onResume() {
        if(banner != null) {
            banner.onResume();
        }
    }
}
