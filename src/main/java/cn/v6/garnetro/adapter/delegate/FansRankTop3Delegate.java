/*
 * Binds the top-three block of a fans ranking. Each of up to three fans fills its fixed slot with
 * avatar, name and a formatted contribution. The gift-list entry is shown or kept invisible by a
 * flag fixed at construction. Taps on the three slots report fixed indexes 0 to 2, and a tap on
 * the gift list is reported separately, both through an optional listener.
 */
package cn.v6.garnetro.adapter.delegate;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.FansBean;
import cn.v6.garnetro.v6library.bean.WrapFansBean;
import cn.v6.garnetro.v6library.utils.CharacterUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

/**
 * 排名前三fans
 */
public class FansRankTop3Delegate implements ItemViewDelegate<WrapFansBean> {

    /**
     * Fixed for the delegate's life; no setter changes it.
     */
    private boolean giftListHidden;
    OnTop3FansClickListener listener;

    /**
     *
     * @param giftListHidden 是否隐藏礼物列表入口
     */
    public FansRankTop3Delegate(boolean giftListHidden,OnTop3FansClickListener listener) {
        this.giftListHidden = giftListHidden;
        this.listener = listener;
    }

    @Override
    public boolean isForViewType(WrapFansBean item, int position) {
        // Matches items whose type is "top3"; the type must be non-null.
        return item.getType().equals("top3");
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_fans_rank_top3;
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }

    @Override
    public void convert(ViewHolder holder, WrapFansBean wrapFansBean, int position) {
        // Only the first three entries are bound, because later indexes match no case. Slots
        // without an entry are not written in this call.
        for (int i = 0; i < wrapFansBean.getTop3FansList().size(); i++) {

            FansBean fansBean = wrapFansBean.getTop3FansList().get(i);

            // Empty names and avatar URLs become empty strings before binding.
            String fansName = TextUtils.isEmpty(fansBean.getUname()) ? "" : fansBean.getUname();
            String identity = TextUtils.isEmpty(fansBean.getPicuser()) ? "" : fansBean.getPicuser();
            switch (i) {
                case 0:
                    SimpleDraweeView sdvRank1 = (SimpleDraweeView) holder.getView(R.id.sdv_fans_rank1);
                    sdvRank1.setImageURI(Uri.parse(identity));
                    String coin1 = formatContribution(fansBean);
                    // The coin text hides when empty or "0". This includes non-numeric values,
                    // which formatContribution turns into "0".
                    holder.setVisible(R.id.tv_coin_num_fans_rank1, !(TextUtils.isEmpty(coin1) || coin1.equals("0")));
                    holder.setText(R.id.tv_coin_num_fans_rank1, coin1);
                    holder.setText(R.id.tv_name_fans_rank1, fansName);
                    break;
                case 1:
                    SimpleDraweeView sdvRank2 = (SimpleDraweeView) holder.getView(R.id.sdv_fans_rank2);
                    sdvRank2.setImageURI(Uri.parse(identity));
                    String coin2 = formatContribution(fansBean);
                    holder.setVisible(R.id.tv_coin_num_fans_rank2, !(TextUtils.isEmpty(coin2) || coin2.equals("0")));
                    holder.setText(R.id.tv_coin_num_fans_rank2, coin2);
                    holder.setText(R.id.tv_name_fans_rank2, fansName);
                    break;
                case 2:
                    SimpleDraweeView sdvRank3 = (SimpleDraweeView) holder.getView(R.id.sdv_fans_rank3);
                    sdvRank3.setImageURI(Uri.parse(identity));
                    String coin3 = formatContribution(fansBean);
                    holder.setVisible(R.id.tv_coin_num_fans_rank3, !(TextUtils.isEmpty(coin3) || coin3.equals("0")));
                    holder.setText(R.id.tv_coin_num_fans_rank3, coin3);
                    holder.setText(R.id.tv_name_fans_rank3, fansName);
                    break;

            }
        }
        // INVISIBLE rather than GONE keeps the entry's space in the layout while hidden.
        holder.getView(R.id.tv_gift_list).setVisibility(giftListHidden ? View.INVISIBLE : View.VISIBLE);
        // 前三名和礼物列表的点击
        holder.setOnClickListener(R.id.rl_rank1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onTop3FansClick(0);
            }
        });
        holder.setOnClickListener(R.id.rl_rank2, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onTop3FansClick(1);
            }
        });
        holder.setOnClickListener(R.id.rl_rank3, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onTop3FansClick(2);
            }
        });
        holder.setOnClickListener(R.id.tv_gift_list, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onGiftListClick();
            }
        });
    }

    /**
     * 格式化贡献值
     *
     * @param dataBean
     * @return
     */
    private String formatContribution(FansBean dataBean) {
        String contribution = dataBean.getContribution();
        if (TextUtils.isEmpty(contribution)) {
            contribution = dataBean.getMoney();
        }
        if (CharacterUtils.isNumeric(contribution)) {
            long coinNum = Long.parseLong(contribution);
            // 如果粉丝值达到10000，显示以万为单位
            if (coinNum >= 10000) {
                return CharacterUtils.formatStringWithComma(coinNum / 10000 + "") + "万";
            }else {
                return  CharacterUtils.formatStringWithComma(contribution);
            }
        } else {
            return "0";
        }
    }

    /**
     * onTop3FansClick gets a slot index from 0 to 2; onGiftListClick carries no arguments.
     */
    public interface OnTop3FansClickListener {
        void onTop3FansClick(int position);

        void onGiftListClick();
    }
}
