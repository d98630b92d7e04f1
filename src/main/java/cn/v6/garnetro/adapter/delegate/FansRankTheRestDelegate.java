/*
 * Binds ranking rows after the top three: rank number, avatar, name and a formatted contribution.
 * Contributions from 10000 up are shown in whole units of 万. An indicator type set by the owner
 * decides whether a zero contribution is hidden or shown.
 */
package cn.v6.garnetro.adapter.delegate;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.presenter.FansPresenter;
import cn.v6.garnetro.v6library.bean.FansBean;
import cn.v6.garnetro.v6library.bean.WrapFansBean;
import cn.v6.garnetro.v6library.utils.CharacterUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

/**
 * 排名第3之后的fans
 */
public class FansRankTheRestDelegate implements ItemViewDelegate<WrapFansBean> {

    @Override
    public boolean isForViewType(WrapFansBean item, int position) {
        // Matches items whose type is "the_rest"; the type must be non-null.
        return item.getType().equals("the_rest");
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_fans_rank_normal;
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }

    /**
     * Changed by the owner through setIndicatorType and read on each bind, so a change applies to
     * rows bound afterwards.
     */
    private int indicatorType; //排行榜类型

    public FansRankTheRestDelegate() {
        FansPresenter.getInstance();
        indicatorType = 0;
    }

    public void setIndicatorType(int indicatorType) {
        this.indicatorType = indicatorType;
    }

    @Override
    public void convert(ViewHolder holder, WrapFansBean wrapFansBean, int position) {
        // Same corner rule as the empty row: position 1 is rounded, others plain white.
        if (position == 1) {
            holder.setBackgroundRes(R.id.rl_root, R.drawable.bg_round_corner_white);
        } else {
            holder.setBackgroundColor(R.id.rl_root, Color.WHITE);
        }

        FansBean dataBean = wrapFansBean.getOriginFansBean();

        // Rank is offset by three, so adapter position 1 shows rank 4.
        holder.setText(R.id.tv_rank, String.valueOf(position + 3));
        SimpleDraweeView sdvIdentity = (SimpleDraweeView) holder.getView(R.id.iv_identity);
        String identity = dataBean.getPicuser();
        // An empty avatar URL is passed as a null Uri instead of parsing an empty string.
        Uri identityUri = TextUtils.isEmpty(identity) ? null : Uri.parse(identity);
        sdvIdentity.setImageURI(identityUri);

        FansPresenter.getInstance();
        if (indicatorType == 0) {
            // 类型为0时，贡献值为0不显示；其他类型都显示
            holder.setVisible(R.id.tv_coin6, !"0".equals(formatContribution(dataBean)));
        } else {
            holder.setVisible(R.id.tv_coin6, true);
        }

        holder.setText(R.id.tv_coin6, formatContribution(dataBean));

        holder.setText(R.id.tv_name, dataBean.getUname());
    }


    /**
     * 格式化贡献值
     *
     * @param dataBean
     * @return
     */
    private String formatContribution(FansBean dataBean) {
        // Uses contribution first and money when contribution is empty, and turns any non-numeric
        // result into "0". For 123456 the long division gives 12, shown with 万. For 5000 the
        // original string is comma-formatted.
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

}
