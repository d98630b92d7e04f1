/*
 * Binds the single ranking header row of type "top3". It fills up to three slots from the
 * wrapper's top-three list, sets the header background and hides the gift list view. It also wires
 * the three slot clicks and the week/month/super tab selector to one listener. List index i maps
 * to the rank(i+1) views, and the switch has no default, so entries past the third are ignored.
 * Slot clicks read the wrapper's list when tapped rather than a value captured at bind time.
 */
package cn.v6.garnetro.adapter.delegate;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RankingBean;
import cn.v6.garnetro.bean.WrapRankBean;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.WealthRankImageUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

/**
 * Description :财富榜/魅力榜排行榜 前三名
 */
public class RankingTop3Delegate implements ItemViewDelegate<WrapRankBean> {
    /**
     * May be null; every click and tab handler checks before calling it.
     */
    OnTop3ClickListener listener;

    public RankingTop3Delegate(OnTop3ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isForViewType(WrapRankBean item, int position) {
        return item.getType().equals("top3");
    }

    @Override
    public void convert(ViewHolder holder, final WrapRankBean bean, int position) {
        // Slots beyond the list size are not touched, so with fewer than three entries those views
        // keep whatever a recycled view last held.
        for (int i = 0; i < bean.getTop3List().size(); i++) {
            RankingBean rankingBean = bean.getTop3List().get(i);
            // A null or empty name or picture falls back to an empty string; the empty picture
            // string is still passed through Uri.parse.
            String name = TextUtils.isEmpty(rankingBean.getUsername()) ? "" : rankingBean
                    .getUsername();
            String img = TextUtils.isEmpty(rankingBean.getPic()) ? "" : rankingBean.getPic();
            WealthRankImageUtils.getLocationWealthRankImg(rankingBean.getCid(), rankingBean
                    .getCoin6rank());

            boolean isLive = rankingBean.getIsLive() == 1;

            switch (i) {
                case 0:
                    SimpleDraweeView sdvRank1 = (SimpleDraweeView) holder.getView(R.id.sdv_fans_rank1);
                    sdvRank1.setImageURI(Uri.parse(img));
                    holder.setText(R.id.tv_name_fans_rank1, name);
                    TextView tvRank1CoinNum =
                            (TextView) holder.getView(R.id.tv_coin_num_fans_rank1);
                    // All four compound drawables are cleared, so the text view shows only the
                    // white room-id text.
                    tvRank1CoinNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    // The room id is formatted into the rank_room_id string resource, the same
                    // format the rest rows use.
                    tvRank1CoinNum.setText(ContextHolder.getContext().getString(R.string.rank_room_id,
                            rankingBean.getRid()));
                    tvRank1CoinNum.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.setVisible(R.id.iv_living1, isLive);
                    break;
                case 1:
                    SimpleDraweeView sdvRank2 = (SimpleDraweeView) holder.getView(R.id.sdv_fans_rank2);
                    sdvRank2.setImageURI(Uri.parse(img));
                    holder.setText(R.id.tv_name_fans_rank2, name);
                    TextView tvRank2CoinNum =
                            (TextView) holder.getView(R.id.tv_coin_num_fans_rank2);
                    tvRank2CoinNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tvRank2CoinNum.setText(ContextHolder.getContext().getString(R.string.rank_room_id,
                            rankingBean.getRid()));
                    tvRank2CoinNum.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.setVisible(R.id.iv_living2, isLive);
                    break;
                case 2:
                    SimpleDraweeView sdvRank3 = (SimpleDraweeView) holder.getView(R.id.sdv_fans_rank3);
                    sdvRank3.setImageURI(Uri.parse(img));
                    holder.setText(R.id.tv_name_fans_rank3, name);
                    TextView tvRank3CoinNum =
                            (TextView) holder.getView(R.id.tv_coin_num_fans_rank3);
                    tvRank3CoinNum.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                    tvRank3CoinNum.setText(ContextHolder.getContext().getString(R.string.rank_room_id,
                            rankingBean.getRid()));
                    tvRank3CoinNum.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.setVisible(R.id.iv_living3, isLive);
                    break;
            }
        }
        // Background is set on the whole item view, after the slots are filled.
        holder.itemView.setBackgroundResource(R.drawable.bg_rank_header);
        // INVISIBLE keeps the view's space in the layout, unlike GONE, so the surrounding header
        // layout does not shift.
        holder.getView(R.id.tv_gift_list).setVisibility(View.INVISIBLE);
        // Each slot handler reads its fixed index when tapped, so the list must hold an entry at
        // that index then, or get throws IndexOutOfBoundsException.
        holder.setOnClickListener(R.id.rl_rank1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTop3Click(bean.getTop3List().get(0));
                }

            }
        });
        holder.setOnClickListener(R.id.rl_rank2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTop3Click(bean.getTop3List().get(1));
                }

            }
        });
        holder.setOnClickListener(R.id.rl_rank3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTop3Click(bean.getTop3List().get(2));
                }

            }
        });

        ((RadioGroup) holder.getView(R.id.tab)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Type codes: week 1, month 2, super 3; any other checked id, including -1 when
                // the group's check is cleared, sends 0. The listener is replaced on every bind.
                int type = 0;
                switch (checkedId) {
                    case R.id.rb_week:
                        type = 1;
                        break;
                    case R.id.rb_month:
                        type = 2;
                        break;
                    case R.id.rb_super:
                        type = 3;
                        break;
                }
                if (listener != null) {
                    listener.onSelect(type);
                }
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_ranking_top3;
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }

    /**
     * Receives both the tapped top-three entry and the numeric code of the selected tab.
     */
    public interface OnTop3ClickListener {
        void onTop3Click(RankingBean bean);

        void onSelect(int type);
    }
}
