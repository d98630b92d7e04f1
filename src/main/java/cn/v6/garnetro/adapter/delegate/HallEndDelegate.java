/*
 * Renders the end-of-list row for items of type 5. Each bind points the go-back text's click at
 * this delegate, which ignores rapid repeat taps and then asks the callback to switch back to the
 * default label.
 */
package cn.v6.garnetro.adapter.delegate;

import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.WrapperBean;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;

import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

public class HallEndDelegate implements View.OnClickListener, ItemViewDelegate<WrapperBean> {

    private HallRecommendAnchorCallback callback;

    public HallEndDelegate(HallRecommendAnchorCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean isForViewType(WrapperBean item, int position) {
        return item.getType() == 5;
    }

    @Override
    public void convert(ViewHolder holder, WrapperBean item, int position) {
        holder.getView(R.id.textView_goback).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap that FastDoubleClickUtil reports as a fast repeat returns before the callback, so
        // quick double taps trigger only one reload.
        if (FastDoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        if (callback != null) {
            callback.loadDefaultLabel();
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.hall_end;
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }

    public interface HallRecommendAnchorCallback {
        /**
         * 切换回默认标签
         */
        void loadDefaultLabel();

    }
}
