/*
 * Binds ranking rows of type "the_rest". Each row shows a rank number derived from its adapter
 * position, an avatar, a wealth level icon, a name, a room id and a live marker. Tapping the row
 * passes the underlying RankingBean to the listener. Position 1 gets a corner drawable and every
 * other position a plain white background.
 */
package cn.v6.garnetro.adapter.delegate;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RankingBean;
import cn.v6.garnetro.bean.WrapRankBean;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.WealthRankImageUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

/**
 * Description :财富榜/魅力榜排行榜 3名之后的委托
 */
public class RankRestDelegate implements ItemViewDelegate<WrapRankBean> {
    /**
     * May be null; the click handler checks before calling it.
     */
    OnItemClickListener listener;

    public RankRestDelegate(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isForViewType(WrapRankBean item, int position) {
        // getType must be non-null here, otherwise equals throws a NullPointerException.
        return item.getType().equals("the_rest");
    }

    @Override
    public void convert(ViewHolder holder, final WrapRankBean bean, int position) {
        // Only adapter position 1 gets the corner drawable; every other position is reset to
        // white, which also clears a corner background left on a recycled view.
        if (position == 1) {
            holder.setBackgroundRes(R.id.ll_lv_sticky_history_item, R.drawable.bg_rank_corner_white);
        } else {
            holder.setBackgroundColor(R.id.ll_lv_sticky_history_item, Color.WHITE);
        }
        final RankingBean originBean = bean.getOriginBean();

        // Displayed rank is position plus 3: position 1 shows 4 and position 2 shows 5, which fits
        // a single top-three row at position 0 covering ranks 1 to 3.
        holder.setText(R.id.ranking_adapter_tv_num, String.valueOf(position + 3));
        SimpleDraweeView simpleDraweeView = holder.getView(R.id.iv_lv_sticky_history_item_pic);
        simpleDraweeView.setImageURI(Uri.parse(originBean.getPic()));
        // 等级图标
        holder.setImageResource(R.id.iv_lv_sticky_history_item_level,
                WealthRankImageUtils.getLocationWealthRankImg(originBean.getCid(), originBean
                        .getCoin6rank()));

        holder.setText(R.id.tv_lv_sticky_history_item_name, originBean.getUsername());
        holder.setText(R.id.tv_room, ContextHolder.getContext().getString(R.string.rank_room_id,
                originBean.getRid()));
        // A live value of 1 shows the marker view; any other value hides it, so a recycled row
        // never keeps a stale marker.
        if (originBean.getIsLive() == 1) {
            LogUtils.d("RankRestDelegate", "isLIVE 1");
            holder.setVisible(R.id.iv_lv_sticky_history_item_delete, true);
        } else {
            holder.setVisible(R.id.iv_lv_sticky_history_item_delete, false);
        }
        holder.setOnClickListener(R.id.ll_lv_sticky_history_item, new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The bean is captured at bind time, so the click reports the entry this row
                    // was last bound with.
                    listener.onItemClick(originBean);
                }

            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.lv_sticky_rank_item_layout;
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }

    public interface OnItemClickListener {
        void onItemClick(RankingBean bean);
    }
}
