/*
 * Shows an auto-reply message's text, and only for attachments whose type is "1" a clickable
 * bottom area that opens a room through AutoReplyClickListener.
 */
package cn.v6.garnetro.netease.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.netease.attachment.AutoReplyAttachment;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class AutoReplyMsgViewHolder extends MsgViewHolderBase {

    private TextView contentText;
    private RelativeLayout bottomContainer;

    public AutoReplyMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        contentText = (TextView) findViewById(R.id.tv_content);
        bottomContainer = (RelativeLayout) findViewById(R.id.bottom_container);
    }

    @Override
    protected void bindContentView() {
        AutoReplyAttachment autoReplyAttachment = (AutoReplyAttachment) message.getAttachment();
        contentText.setText(autoReplyAttachment.getMsg());

        // The constant-first equals keeps a null type from throwing; a null type or any other
        // value hides the area.
        if ("1".equals(autoReplyAttachment.getType())) {
            bottomContainer.setVisibility(View.VISIBLE);
            // A new listener each bind captures this message's attachment, so a recycled holder
            // opens the room of the message it shows now.
            bottomContainer.setOnClickListener(new AutoReplyClickListener(this, autoReplyAttachment));
        } else {
            bottomContainer.setVisibility(View.GONE);
        }

    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_auto_reply;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }

}
