/*
 * Binds the "top3" row of a fans ranking list: up to three fans' avatar, name and amount, a
 * countdown caption, and three tap areas that report a fixed slot index 0, 1 or 2. The host sets
 * the amount suffix through setType and the countdown value through setCountDownTime. Both are
 * read from fields each time convert runs, so they should be set before the row is bound or
 * rebound. The click listener comes only through the constructor and may be null, because every
 * tap checks it first.
 */
package cn.v6.garnetro.adapter.delegate;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.FansBean;
import cn.v6.garnetro.v6library.bean.WrapFansBean;
import cn.v6.garnetro.v6library.utils.TimeUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

/**
 *粉丝榜TOP3相关
 */
public class RFansRankTop3Delegate implements ItemViewDelegate<WrapFansBean> {

    /**
     * Suffix appended to every amount. It is "" until setType is called, and it stays "" for type
     * codes outside 0–3, so the amount then shows as a bare number.
     */
    private String typeText = "";
    /**
     * Raw value handed to TimeUtils.countDownTime3 on every bind; null until setCountDownTime is
     * called.
     */
    private String countDownTime;

    /**
     * Only stores the value; a row already on screen shows it after its next bind.
     */
    public void setCountDownTime(String countDownTime) {
        this.countDownTime = countDownTime;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_r_fans_rank_top3;
    }

    @Override
    public boolean isForViewType(WrapFansBean item, int position) {
        // Exact, case-sensitive match on the wrapper's type string; getType() must not return null
        // or this throws.
        return item.getType().equals("top3");
    }

    @Override
    public void convert(ViewHolder holder, WrapFansBean wrapFansBean, int position) {
        // Only entries 0 to 2 have a slot in the layout; later entries are read but match no case.
        // All slots are cleared first, so slots not reached and empty amounts show blank.
        ((SimpleDraweeView) holder.getView(R.id.sdv_fans_rank1)).setImageURI(Uri.parse(""));
        holder.setText(R.id.tv_coin_num_fans_rank1, "");
        holder.setText(R.id.tv_name_fans_rank1, "");
        ((SimpleDraweeView) holder.getView(R.id.sdv_fans_rank2)).setImageURI(Uri.parse(""));
        holder.setText(R.id.tv_coin_num_fans_rank2, "");
        holder.setText(R.id.tv_name_fans_rank2, "");
        ((SimpleDraweeView) holder.getView(R.id.sdv_fans_rank3)).setImageURI(Uri.parse(""));
        holder.setText(R.id.tv_coin_num_fans_rank3, "");
        holder.setText(R.id.tv_name_fans_rank3, "");
        // The list size is read each pass, and index i picks the slot below: 0 is rank1, 1 is
        // rank2, 2 is rank3.
        for (int i = 0; i < wrapFansBean.getTop3FansList().size(); i++) {
            String nickname;
            String headPicUrl;
            FansBean fansbean = wrapFansBean.getTop3FansList().get(i);
            // A null or empty name or picture becomes "", so the name view is blanked and
            // Uri.parse never gets null.
            if (TextUtils.isEmpty(fansbean.getUname())) {
                nickname = "";
            } else {
                nickname = fansbean.getUname();
            }
            if (TextUtils.isEmpty(fansbean.getPicuser())) {
                headPicUrl = "";
            } else {
                headPicUrl = fansbean.getPicuser();
            }
            fansbean.getUid();
            switch (i) {
                case 0:
                    ((SimpleDraweeView) holder.getView(R.id.sdv_fans_rank1)).setImageURI(Uri.parse(headPicUrl));
                    // The amount is written only when it is non-empty, otherwise the cleared text
                    // stays. For example, money "1200" with type 0 shows "1200贡献".
                    if (!TextUtils.isEmpty(fansbean.getMoney()))
                        holder.setText(R.id.tv_coin_num_fans_rank1, fansbean.getMoney() + typeText);
                    holder.setText(R.id.tv_name_fans_rank1, nickname);
                    break;
                case 1:
                    ((SimpleDraweeView) holder.getView(R.id.sdv_fans_rank2)).setImageURI(Uri.parse(headPicUrl));
                    if (!TextUtils.isEmpty(fansbean.getMoney()))
                        holder.setText(R.id.tv_coin_num_fans_rank2, fansbean.getMoney() + typeText);
                    holder.setText(R.id.tv_name_fans_rank2, nickname);
                    break;
                case 2:
                    ((SimpleDraweeView) holder.getView(R.id.sdv_fans_rank3)).setImageURI(Uri.parse(headPicUrl));
                    if (!TextUtils.isEmpty(fansbean.getMoney()))
                        holder.setText(R.id.tv_coin_num_fans_rank3, fansbean.getMoney() + typeText);
                    holder.setText(R.id.tv_name_fans_rank3, nickname);
                    break;
            }
        }
        // Rewritten on every bind from the countDownTime field.
        holder.setText(R.id.tv_rank_countdown, "榜单结束倒计时：" + TimeUtils.countDownTime3(countDownTime));
        // Listeners are set on each bind and report the slot's fixed index even when that slot has
        // no fan. With a two-entry list, tapping rl_rank3 still reports 2.
        holder.setOnClickListener(R.id.rl_rank1,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener !=null){
                    listener.onTop3FansClick(0);
                }
            }
        });
        holder.setOnClickListener(R.id.rl_rank2,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener !=null){
                    listener.onTop3FansClick(1);
                }
            }
        });
        holder.setOnClickListener(R.id.rl_rank3,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener !=null){
                    listener.onTop3FansClick(2);
                }
            }
        });
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }

    /**
     * Stores the label now, so the switch in typeLabel runs once per call and not per bind.
     */
    public void setType(int type) {
        typeText = typeLabel(type);
    }

    /**
     * 根据榜单类型返回数值后缀：0 贡献 1 魅力 2 次开车 3 次上车
     */
    private String typeLabel(int typeText) {
        // Any code outside 0–3 falls through every case and returns "".
        String text = "";
        switch (typeText) {
            case 0:
                text = "贡献";
                break;
            case 1:
                text = "魅力";
                break;
            case 2:
                text = "次开车";
                break;
            case 3:
                text = "次上车";
                break;
        }
        return text;
    }

    public interface OnTop3FansClickListener {
        void onTop3FansClick(int position);
    }

    /**
     * Package-private and set only by the constructor; null is allowed.
     */
    OnTop3FansClickListener listener;
    public RFansRankTop3Delegate(OnTop3FansClickListener listener) {
        this.listener = listener;
    }
}
