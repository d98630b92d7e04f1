/*
 * Shows the text of a message's SysTextAttachment in its own layout, with no bubble and no read
 * receipt. Use this holder only for messages that carry that attachment type.
 */
package cn.v6.garnetro.netease.viewholder;

import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.netease.attachment.SysTextAttachment;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * System note in a chat (e.g. "对方已挂断"): the attachment's text, centred, without bubble or
 * read receipt.
 */
public class SysTextMsgViewHolder extends MsgViewHolderBase {

    private TextView sysText;

    public SysTextMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.im_sys_text_view;
    }

    @Override
    protected void inflateContentView() {
        sysText = (TextView) findViewById(R.id.tv_sys_text_msg);
    }

    @Override
    protected void bindContentView() {
        // Precondition: the message's attachment is a SysTextAttachment. Any other type fails this
        // cast, and a null attachment fails on the next line.
        SysTextAttachment attachment = (SysTextAttachment) message.getAttachment();
        sysText.setText(attachment.getContent());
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
