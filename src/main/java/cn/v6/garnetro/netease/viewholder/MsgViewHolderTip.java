/*
 * Shows a chat message's content string as plain text in its own layout, with the bubble and the
 * read receipt turned off.
 */
package cn.v6.garnetro.netease.viewholder;

import android.widget.TextView;

import cn.v6.garnetro.R;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * Tip message of a chat: its text, centred, without bubble or read receipt.
 */
public class MsgViewHolderTip extends MsgViewHolderBase {

    private TextView tipText;

    public MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.im_tip_view;
    }

    @Override
    protected void inflateContentView() {
        // bindContentView uses tipText, so the view has to be looked up here first.
        tipText = (TextView) findViewById(R.id.tv_tip_msg);
    }

    @Override
    protected void bindContentView() {
        // The text comes from message.getContent() and not from an attachment, so whatever content
        // string the message carries is shown.
        tipText.setText(message.getContent());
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
