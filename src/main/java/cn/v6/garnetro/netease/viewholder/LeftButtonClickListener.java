/*
 * Sends order operation "6" for the bound order id and keeps the left button disabled until
 * LeftButtonCallBack reports a result.
 */
package cn.v6.garnetro.netease.viewholder;

import android.text.TextUtils;
import android.view.View;

import cn.v6.garnetro.presenter.OrderOperationPresenter;

class LeftButtonClickListener implements View.OnClickListener {

    final ApplyRefundMsgViewHolder holder;
    final String orderId;

    LeftButtonClickListener(ApplyRefundMsgViewHolder holder, String orderId) {
        this.holder = holder;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View v) {
        // A null or empty id does nothing and leaves the button enabled.
        if (!TextUtils.isEmpty(orderId)) {
            // Disabled before the request so repeated taps cannot send duplicate operations while
            // one is pending.
            holder.leftButton.setEnabled(false);
            OrderOperationPresenter presenter = new OrderOperationPresenter();
            presenter.doOpration(new LeftButtonCallBack(this), String.valueOf(orderId), "6", "", "");
        }
    }
}
