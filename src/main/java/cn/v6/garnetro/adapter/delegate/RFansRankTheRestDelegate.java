/*
 * Binds fan-rank rows of type "the_rest", showing each entry's rank number, avatar, name and
 * amount followed by a unit label. setType picks that label and should be called before rows bind.
 * Everything else comes from the wrapped fans bean at bind time.
 */
package cn.v6.garnetro.adapter.delegate;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.FansBean;
import cn.v6.garnetro.v6library.bean.WrapFansBean;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

public class RFansRankTheRestDelegate implements ItemViewDelegate<WrapFansBean> {
    private String typeLabel;//消耗类型，或贡献
    private int indicatorType = 0;

    public void setIndicatorType(int indicatorType) {
        this.indicatorType = indicatorType;
    }

    @Override
    public boolean isForViewType(WrapFansBean item, int position) {
        return item.getType().equals("the_rest");
    }

    @Override
    public void convert(ViewHolder holder, WrapFansBean wrapFansBean, int position) {
        // Only the row at adapter position 1 gets the rounded-corner background. Every other row
        // is set to plain white, which also replaces a rounded background left on a recycled view.
        if (position == 1) {
            holder.setBackgroundRes(R.id.rl_root, R.drawable.bg_round_corner_white_no_border);
        } else {
            holder.setBackgroundColor(R.id.rl_root, Color.WHITE);
        }
        FansBean bean = wrapFansBean.getOriginFansBean();

        // The shown rank is position + 3, so adapter position 1 shows "4 "; the trailing space is
        // part of the text.
        holder.setText(R.id.tv_rank, String.valueOf((3 + position) + " "));
        SimpleDraweeView iv_iden = (SimpleDraweeView) holder.getView(R.id.iv_identity);
        // A null avatar URL clears the image instead of being parsed.
        iv_iden.setImageURI(bean.getPicuser() == null ? null : Uri.parse(bean.getPicuser()));
        holder.setText(R.id.tv_name, bean.getUname());
        holder.setText(R.id.tv_coin6, bean.getMoney() + typeLabel);
    }

    public void setType(int type) {
        typeLabel = getIndicatorLabel(type);
    }

    /**
     * Indexes 0 to 3 each map to a fixed unit label. Any other value returns the empty string, so
     * amounts are then shown with no unit.
     */
    private String getIndicatorLabel(int position) {
        String label = "";
        switch (position) {
            case 0:
                label = "贡献";
                break;
            case 1:
                label = "魅力";
                break;
            case 2:
                label = "次开车";
                break;

            case 3:
                label = "次上车";
                break;
            default:
                break;
        }
        return label;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_fans_rank_normal_r;
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }
}
