/*
 * Binds the personal-center banner row, type 200. When the item has no banners the banner view is
 * hidden; otherwise the banner layout is filled, taps are routed to a callback, and the layout is
 * resumed. The last layout that was filled is kept in a field so the host can forward pause,
 * resume and destroy to it. Each of those calls does nothing until such a layout has been stored.
 */
package cn.v6.garnetro.adapter.delegate;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.MyCenterItemBean;
import cn.v6.garnetro.v6library.bean.EventBean;
import cn.v6.garnetro.v6library.widget.MyCenterBannerLayout;

import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

import java.util.List;

public class MyCenterItemBannerDelegate implements ItemViewDelegate<MyCenterItemBean> {

    private MyCenterBannerLayout bannerLayout;
    /**
     * Holds the banners of the last bind. The click listener reads this field when a tap happens,
     * so tap positions index the most recently bound list.
     */
    List<EventBean> bannerList;
    BannerCallback callback;

    public MyCenterItemBannerDelegate(BannerCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean isForViewType(MyCenterItemBean item, int position) {
        return item.getType() == 200;
    }

    @Override
    public void convert(ViewHolder holder, MyCenterItemBean myCenterItemBean, int position) {
        bannerList = myCenterItemBean.getBannerList();
        // Both a null list and an empty list hide the view and return before bannerLayout is
        // assigned, so lifecycle calls still reach any earlier layout.
        if (bannerList == null || bannerList.size() == 0) {
            holder.getView(R.id.hall_banner).setVisibility(View.GONE);
            return;
        }
        bannerLayout = (MyCenterBannerLayout) holder.getView(R.id.hall_banner);
        bannerLayout.setVisibility(View.VISIBLE);
        bannerLayout.initBannerView(bannerList);
        bannerLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventBean bean = bannerList.get(position);
                // A banner with no uid opens as a web page, and one with a uid goes to that room.
                // callback is used here without a null check, so the constructor must receive a
                // non-null one.
                if (TextUtils.isEmpty(bean.getUid())) {
                    callback.openWebPage(bean);
                } else {
                    callback.gotoRoom(bean.getUid());
                }
            }
        });

        // Calls onResume on every bind after setup, the same call that the host's onResume
        // forwards.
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
    public int getItemViewLayoutId() {
        return R.layout.my_center_banner;
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }

    public interface BannerCallback {
        void openWebPage(EventBean bean);

        void gotoRoom(String uid);
    }
}
