/*
 * Binds the recommend-list row of wrapper type 1 as an event banner. convert gives the row's
 * EventBean list to the banner layout, routes item taps to the callback and resumes the layout.
 * The list and the layout from the last bound row are both kept in fields. So the click handler
 * and the host's onPause, onResume and onDestroy relays act on that most recent row.
 */
package cn.v6.garnetro.adapter.delegate;

import android.view.View;
import android.widget.AdapterView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.WrapRadioBean;
import cn.v6.garnetro.interfaces.HallBannerCallback;
import cn.v6.garnetro.v6library.bean.EventBean;
import cn.v6.garnetro.v6library.widget.RecommendBannerLayout;

import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

import java.util.List;

public class RecommendBannerDelegate implements ItemViewDelegate<WrapRadioBean> {
    private int layoutId = R.layout.banner_recommend;
    private RecommendBannerLayout bannerLayout;
    /**
     * Read by the click listener at tap time, so a later bind of another row of this type changes
     * which list a tapped position is resolved against.
     */
    List<EventBean> bannerList;
    HallBannerCallback callback;

    public RecommendBannerDelegate(HallBannerCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemViewLayoutId() {
        return layoutId;
    }

    @Override
    public boolean isForViewType(WrapRadioBean item, int position) {
        return item.getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, final WrapRadioBean wrapRadioBean, int position) {
        bannerList = wrapRadioBean.getBanner();
        bannerLayout = (RecommendBannerLayout) holder.getView(R.id.hall_banner);
        bannerLayout.initBannerView(bannerList);
        bannerLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The tap position indexes bannerList directly; a null entry at that position is
                // skipped without calling back.
                EventBean bean = bannerList.get(position);
                if (bean != null) {
                    if (callback != null) {
                        // The second argument is always 0 from this delegate.
                        callback.onClickBannerItem(bean, 0);
                    }
                }
            }
        });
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
}
