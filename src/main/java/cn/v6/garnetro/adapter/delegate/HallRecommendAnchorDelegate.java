/*
 * Claims list items of type 4 and inflates the hall_recommend_anchor layout for them. convert
 * binds nothing, so the row shows the layout exactly as inflated.
 */
package cn.v6.garnetro.adapter.delegate;

import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.WrapperBean;

import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

public class HallRecommendAnchorDelegate implements ItemViewDelegate<WrapperBean> {

    @Override
    public boolean isForViewType(WrapperBean item, int position) {
        return item.getType() == 4;
    }

    @Override
    public void convert(ViewHolder holder, WrapperBean item, int position) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.hall_recommend_anchor;
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }
}
