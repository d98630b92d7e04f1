/*
 * Renders a recommend-list row of wrapper type 2 as a rank banner. convert builds up to two
 * entries, from the weekly fans list and the weekly anchor list, and hands them to the banner
 * layout. It then forwards banner taps to the callback. The layout of the most recently bound row
 * is kept in a field, so the host can relay onPause, onResume and onDestroy to it. Those relays do
 * nothing until convert has run at least once.
 */
package cn.v6.garnetro.adapter.delegate;

import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RankBannerBean;
import cn.v6.garnetro.bean.WrapRadioBean;
import cn.v6.garnetro.bean.WrapRankBannerBean;
import cn.v6.garnetro.interfaces.RecommendRankCallBack;
import cn.v6.garnetro.widgets.RankBannerAdapter;
import cn.v6.garnetro.widgets.RankBannerLayout;

import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RankBannerDelegate implements ItemViewDelegate<WrapRadioBean> {
    private int layoutId = R.layout.r_banner_rank;
    /**
     * Holds only the layout of the last bound row; binding another row of this type replaces it,
     * so lifecycle relays reach just that one.
     */
    private RankBannerLayout bannerLayout;
    RecommendRankCallBack callback;

    public RankBannerDelegate(RecommendRankCallBack callback) {
        this.callback = callback;
    }

    @Override
    public int getItemViewLayoutId() {
        return layoutId;
    }

    @Override
    public boolean isForViewType(WrapRadioBean item, int position) {
        return item.getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, final WrapRadioBean wrapRadioBean, int position) {
        final RankBannerBean bannerBean = wrapRadioBean.getRankBean();
        // A row without rank data returns early, so the recycled view keeps what it last showed
        // and bannerLayout is left unchanged.
        if (bannerBean == null) {
            return;
        }
        bannerLayout = (RankBannerLayout) holder.getView(R.id.rank_banner);
        // Entry order is fixed: the fans entry first with type 1, then the anchor entry with type
        // 3; if both sources are null the layout receives an empty list.
        List<WrapRankBannerBean> list = new ArrayList<WrapRankBannerBean>();

        // 创建贡献榜图片实例
        if (bannerBean.getFansListWeek() != null) {
            WrapRankBannerBean wrapRankBannerBean = new WrapRankBannerBean();
            wrapRankBannerBean.setType(1);
            wrapRankBannerBean.setPic(bannerBean.getFansListWeek().getPic());
            wrapRankBannerBean.setList(bannerBean.getFansListWeek().getList());
            list.add(wrapRankBannerBean);
        }
        // 创建周星榜图片实例
        if (bannerBean.getAnchorListWeek() != null) {
            WrapRankBannerBean wrapRankBannerBean = new WrapRankBannerBean();
            wrapRankBannerBean.setType(3);
            wrapRankBannerBean.setPic(bannerBean.getAnchorListWeek().getPic());
            wrapRankBannerBean.setList(bannerBean.getAnchorListWeek().getList());
            list.add(wrapRankBannerBean);
        }
        bannerLayout.initBannerView(list);
        // A new listener is set on every bind, replacing the one from the previous row bound to
        // this layout.
        bannerLayout.setOnItemClickListener(new RankBannerAdapter.OnClickListener() {
            @Override
            public void onClickItem(int position) {
                if (callback != null) {
                    // Only the position is forwarded, not the entry, so the receiver must map it
                    // back to a banner entry itself.
                    callback.onClickRecommendRank(position);
                }
            }
        });
        // Each bind ends by resuming the layout, independent of the host's own lifecycle relays.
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
