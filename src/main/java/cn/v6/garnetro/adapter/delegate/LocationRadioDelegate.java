/*
 * Claims wrapper rows of type 12 and inflates the location radio layout for them, binding nothing
 * to it.
 */
package cn.v6.garnetro.adapter.delegate;

import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.interfaces.HallItemCallback;
import cn.v6.garnetro.v6library.bean.LiveItemBean;
import cn.v6.garnetro.v6library.bean.WrapperBean;

import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

public class LocationRadioDelegate implements ItemViewDelegate<WrapperBean> {
    private HallItemCallback<LiveItemBean> callback;

    public LocationRadioDelegate( HallItemCallback<LiveItemBean> callback) {
        this.callback = callback;
    }

    @Override
    public boolean isForViewType(WrapperBean item, int position) {
        return 12 == item.getType();
    }

    /**
     * Binding is empty, so every row of this type shows the inflated layout's default content
     * whatever the wrapper holds.
     */
    @Override
    public void convert(ViewHolder holder, WrapperBean wrapperBean, int position) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_location_radio;
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }
}
