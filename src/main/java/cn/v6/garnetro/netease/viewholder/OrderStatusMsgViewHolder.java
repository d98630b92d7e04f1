/*
 * Shows an order-status message from a fixed layout with no data bound to it, and without a bubble
 * or read receipt.
 */
package cn.v6.garnetro.netease.viewholder;

import cn.v6.garnetro.R;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 自定义消息样式，ViewHolder继承 {@link MsgViewHolderBase}
 */

public class OrderStatusMsgViewHolder extends MsgViewHolderBase {
    public OrderStatusMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.voice_item_order_status;
    }

    @Override
    protected void inflateContentView() {

    }

    @Override
    protected void bindContentView() {

    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }
}
