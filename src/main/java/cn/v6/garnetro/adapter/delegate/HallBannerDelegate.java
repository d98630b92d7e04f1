/*
 * Binds the banner rows of a multi-type list. Each instance serves one numeric row type and picks
 * the layout for that type. In convert it fills either a top banner or a center banner with the
 * row's event list, and it forwards item clicks to the callback together with that type. The most
 * recently bound banner views are kept in fields, so the host can pass pause, resume and destroy
 * on to them through the three lifecycle methods.
 */
package cn.v6.garnetro.adapter.delegate;

import android.view.View;
import android.widget.AdapterView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.interfaces.HallBannerCallback;
import cn.v6.garnetro.v6library.bean.EventBean;
import cn.v6.garnetro.v6library.bean.WrapperBean;
import cn.v6.garnetro.v6library.widget.BannerLayout;
import cn.v6.garnetro.v6library.widget.HallCenterBannerLayout;

import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

import java.util.List;

public class HallBannerDelegate implements ItemViewDelegate<WrapperBean> {

    /**
     * Row type this instance claims. It is also passed back with every click, so one callback can
     * tell the banners apart.
     */
    int type;

    HallBannerCallback callback;

    /**
     * 顶部Banner
     */
    private BannerLayout bannerLayout;

    /**
     * CenterBanner
     */
    private HallCenterBannerLayout centerBannerLayout;

    /**
     * Set only for types 1, 2 and 3. Any other type leaves the int default of 0.
     */
    private int layoutId;

    /**
     * Replaced on every convert. The click listeners read this field when tapped, not when bound,
     * so they index into the list from the most recent convert.
     */
    List<EventBean> bannerList;

    public HallBannerDelegate(int type, HallBannerCallback bannerCallback) {
        this.type = type;
        this.callback = bannerCallback;
        // Type 2 uses the top banner layout, while 1 and 3 share the center banner layout. The
        // branch in convert splits the same way, so the cast there matches the inflated view.
        switch (type) {
            case 2:
                layoutId = R.layout.hall_top_banner;
                break;
            case 1:
                layoutId = R.layout.hall_center_banner;
                break;
            case 3:
                layoutId = R.layout.hall_center_banner;
                break;
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return layoutId;
    }

    @Override
    public boolean isForViewType(WrapperBean item, int position) {
        return item.getType() == type;
    }

    @Override
    public void convert(ViewHolder holder, WrapperBean wrapperBean, int position) {
        bannerList = wrapperBean.getBannerList();
        if (type == 1 || type == 3) {
            centerBannerLayout = (HallCenterBannerLayout) holder.getView(R.id.hall_banner);
            centerBannerLayout.initBannerView(bannerList);
            centerBannerLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    EventBean bean = bannerList.get(position);
                    if (null != bean && callback != null) {
                        callback.onClickBannerItem(bean, type);
                    }
                }
            });
            // Resumes the freshly bound banner here rather than waiting for the host to call
            // onResume.
            centerBannerLayout.onResume();
        } else {
            bannerLayout = (BannerLayout) holder.getView(R.id.hall_banner);
            bannerLayout.initBannerView(bannerList);
            bannerLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    EventBean bean = bannerList.get(position);
                    if (null != bean && callback != null) {
                        callback.onClickBannerItem(bean, type);
                    }
                }
            });
            bannerLayout.onResume();
        }

    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }

    /**
     * Each lifecycle method null-checks both fields, because a field stays null until a row of its
     * kind has been bound.
     */
    public void onDestroy() {
        if (bannerLayout != null) {
            bannerLayout.onDestroy();
        }
        if (centerBannerLayout != null) {
            centerBannerLayout.onDestroy();
        }
    }

    public void onPause() {
        if (bannerLayout != null) {
            bannerLayout.onPause();
        }
        if (centerBannerLayout != null) {
            centerBannerLayout.onPause();
        }
    }

    public void onResume() {
        if (bannerLayout != null) {
            bannerLayout.onResume();
        }
        if (centerBannerLayout != null) {
            centerBannerLayout.onResume();
        }
    }
}
