/*
 * Displays a card-tone message as plain text taken from the attachment's content, with no bubble
 * and no read receipt.
 */
package cn.v6.garnetro.netease.viewholder;

import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.netease.attachment.CardTxtAttachment;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class CardTxtViewHolder extends MsgViewHolderBase {

    private TextView cardToneText;

    public CardTxtViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        cardToneText = (TextView) findViewById(R.id.tv_card_tone_msg);
    }

    @Override
    protected void bindContentView() {
        // The cast is unchecked, so this holder must only be used for messages that carry a
        // CardTxtAttachment; any other attachment throws ClassCastException.
        CardTxtAttachment cardTxtAttachment = (CardTxtAttachment) message.getAttachment();
        cardToneText.setText(cardTxtAttachment.getContent());
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected int getContentResId() {
        return R.layout.im_card_tone_view;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }
}
