/*
 * Shows the loading row for items of type 97, using the hall_loading layout. On each bind it makes
 * that layout's load_layout view visible and reads nothing from the item.
 */
package cn.v6.garnetro.adapter.delegate;

import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.WrapperBean;

import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

public class HallLoadingDelegate implements ItemViewDelegate<WrapperBean> {

    @Override
    public boolean isForViewType(WrapperBean item, int position) {
        return item.getType() == 97;
    }

    @Override
    public void convert(ViewHolder holder, WrapperBean item, int position) {
        holder.getView(R.id.load_layout).setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.hall_loading;
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }
}
