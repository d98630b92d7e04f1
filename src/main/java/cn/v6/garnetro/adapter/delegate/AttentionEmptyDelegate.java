/*
 * Supplies the empty-state row of the attention list for items of type -1 and shows the layout's
 * empty view on every bind.
 */
package cn.v6.garnetro.adapter.delegate;

import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.WrapAttentionBean;

import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

/**
 * @ClassName: AttentionEmptyDelegate
 * @Description: Item -- 空视图
 */
public class AttentionEmptyDelegate implements ItemViewDelegate<WrapAttentionBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.hall_empty;
    }

    @Override
    public boolean isForViewType(WrapAttentionBean item, int position) {
        // Null items match here as well as type -1.
        if (item == null)
            return true;
        return item.getType() == -1;
    }

    @Override
    public void convert(ViewHolder holder, WrapAttentionBean o, int position) {
        // Forced visible on each bind, whatever state the layout or a recycled holder left it in.
        holder.getView(R.id.empty_layout).setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {
    }
}
