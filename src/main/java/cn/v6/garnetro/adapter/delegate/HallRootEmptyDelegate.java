/*
 * Shows the root empty-state row for items of type 98, using the hall_root_empty layout. On each
 * bind it makes that layout's empty_layout view visible and reads nothing from the item.
 */
package cn.v6.garnetro.adapter.delegate;

import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.WrapperBean;

import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

public class HallRootEmptyDelegate implements ItemViewDelegate<WrapperBean> {

    @Override
    public boolean isForViewType(WrapperBean item, int position) {
        return item.getType() == 98;
    }

    @Override
    public void convert(ViewHolder holder, WrapperBean item, int position) {
        holder.getView(R.id.empty_layout).setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.hall_root_empty;
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }
}
