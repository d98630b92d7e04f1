/*
 * Binds the recommendation header row in a multi-type list of WrapAttentionBean items. It claims
 * items of type 0 and inflates a fixed header layout with no data to fill, so binding only
 * switches the row's visibility.
 */
package cn.v6.garnetro.adapter.delegate;

import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.WrapAttentionBean;

import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

/**
 * @ClassName: AttentionDecorationDelegate
 * @Description: Item -- 推荐头部视图
 */
public class AttentionDecorationDelegate implements ItemViewDelegate<WrapAttentionBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.header_recommend;
    }

    @Override
    public boolean isForViewType(WrapAttentionBean item, int position) {
        // A null item is claimed too, as well as type 0.
        if (item == null)
            return true;
        return item.getType() == 0;
    }

    @Override
    public void convert(ViewHolder holder, WrapAttentionBean o, int position) {
        // Visibility is set in both branches so that a recycled holder hidden for a null item is
        // shown again.
        if (o == null){
            holder.itemView.setVisibility(View.GONE);
        }else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }
}
