/*
 * Supplies a chat-list row that shows the order status layout for a message; the inflate and bind
 * hooks set no views, so the layout appears as inflated, without a bubble and without a read
 * receipt.
 */
package cn.v6.garnetro.netease.viewholder;

import cn.v6.garnetro.R;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MasterStatusMsgViewHolder extends MsgViewHolderBase {

    public MasterStatusMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {

    }

    @Override
    protected void bindContentView() {

    }

    @Override
    protected int getContentResId() {
        // This is the same layout resource that the task status holder returns, so both message
        // kinds render identically.
        return R.layout.voice_item_order_status;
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
