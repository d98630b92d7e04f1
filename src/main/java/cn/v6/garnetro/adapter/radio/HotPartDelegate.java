/*
 * Supplies the row delegate for wrapped radio items whose type is 5: it inflates the hot party
 * layout, binds no data into it, and does nothing when its holder is created.
 */
package cn.v6.garnetro.adapter.radio;

import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.WrapRadioBean;

import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

public class HotPartDelegate implements ItemViewDelegate<WrapRadioBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.r_item_hot_party;
    }

    @Override
    public boolean isForViewType(WrapRadioBean wrapRadioBean, int position) {
        return wrapRadioBean.getType() == 5;
    }

    @Override
    public void convert(ViewHolder holder, WrapRadioBean wrapRadioBean, int position) {
    }

    @Override
    public void onViewHolderCreate(ViewHolder viewHolder, View itemView) {

    }
}
