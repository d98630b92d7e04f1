/*
 * Shows a ranking of fan records, built on a base adapter that supplies the item layout, row
 * recycling and the holder given to getItemView. The first three positions get medal backgrounds
 * with no text, and later positions show their number. Each row also shows the avatar, name and an
 * amount formatted with thousands grouping.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.base.SimpleBaseAdapter;
import cn.v6.garnetro.v6library.base.ViewHolder;
import cn.v6.garnetro.v6library.bean.FansBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.List;

public class FansRankingAdapter extends SimpleBaseAdapter<FansBean> {

    /**
     * Groups digits by thousands, e.g. 1234567 becomes "1,234,567".
     */
    private DecimalFormat formatter = new DecimalFormat("###,###");

    public FansRankingAdapter(Context context) {
        super(context);
    }

    public FansRankingAdapter(Context context, List<FansBean> list) {
        super(context, list);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewHolder holder) {
        FansBean fansBean = getItem(position);
        // With a null record or holder nothing is bound and the row is returned as it came in.
        if (null != fansBean && null != holder) {

            // 获取控件
            TextView tvRank = holder.getView(R.id.tv_rank);
            SimpleDraweeView ivIdentity = holder.getView(R.id.iv_identity);
            TextView tvName = holder.getView(R.id.tv_name);
            TextView tvCoin6 = holder.getView(R.id.tv_coin6);
            // resId stays 0 from position 3 on, and setBackgroundResource(0) removes any medal
            // left on a recycled row; e.g. position 5 gets no background and the text "6".
            int resId = 0;
            switch (position) {
                case 0:
                    resId = R.drawable.v6_ic_pop_rank_1;
                    break;
                case 1:
                    resId = R.drawable.v6_ic_pop_rank_2;
                    break;
                case 2:
                    resId = R.drawable.v6_ic_pop_rank_3;
                    break;
            }
            tvRank.setBackgroundResource(resId);
            if (resId == 0) {
                tvRank.setText(String.valueOf(position + 1));
            } else {
                tvRank.setText("");
            }
            // The picture URL string is parsed directly into a Uri for the avatar.
            ivIdentity.setImageURI(Uri.parse(fansBean.getPicuser()));
            tvName.setText(fansBean.getUname());
            String coin = fansBean.getContribution();
            // The contribution amount is preferred; when it is null or empty the money field is
            // shown instead.
            coin = TextUtils.isEmpty(coin) ? fansBean.getMoney() : coin;
            try {
                // An amount that is not a whole number is logged, and the coin text is cleared.
                tvCoin6.setText(formatter.format(Long.parseLong(coin)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                tvCoin6.setText("");
            }
        }
        return convertView;
    }

    @Override
    protected int getItemViewLayoutRes() {
        return R.layout.item_fans_ranking;
    }
}
