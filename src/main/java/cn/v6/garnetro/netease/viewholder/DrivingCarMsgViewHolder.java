/*
 * Shows a car-team message's text with an action button, attaching on each bind a
 * DrivingCarClickListener that holds this message's attachment.
 */
package cn.v6.garnetro.netease.viewholder;

import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.netease.attachment.DrivingCarAttachment;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class DrivingCarMsgViewHolder extends MsgViewHolderBase {

    private TextView contentText;
    private TextView actionButton;

    public DrivingCarMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        contentText = findViewById(R.id.tv_content);
        actionButton = findViewById(R.id.tv_btn);
    }

    @Override
    protected void bindContentView() {
        DrivingCarAttachment drivingCarAttachment = (DrivingCarAttachment) message.getAttachment();
        contentText.setText(drivingCarAttachment.getMsg());
        // Replaced on every bind because holders are recycled; an old listener would open the room
        // of the message shown before.
        actionButton.setOnClickListener(new DrivingCarClickListener(this, drivingCarAttachment));
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_car_team_msg;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }
}
