/*
 * Adds three actions to the base user card. A click on one of them hands the user shown on the
 * card to the listener and then closes the card.
 */
package cn.v6.garnetro.widgets.phone;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * User card for a viewer in a room: @TA in public chat, private chat and send a gift.
 */
public class WatchRoomUserInfoDialog extends UserInfoDialog {

    private final TextView publicChatText;
    private final TextView privateChatText;
    private final TextView giftText;

    public WatchRoomUserInfoDialog(Activity activity) {
        super(activity);
        publicChatText = addAction("@TA");
        privateChatText = addAction("私聊");
        giftText = addAction("送礼");
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first. The checks below react only to the three
        // views created in the constructor, matched by identity.
        super.onClick(v);
        if (listener == null || userInfoBean == null) {
            return;
        }
        if (v == publicChatText) {
            listener.onClickPublicChat(userInfoBean);
            dismiss();
        } else if (v == privateChatText) {
            listener.onClickPrivateChat(userInfoBean);
            dismiss();
        } else if (v == giftText) {
            listener.onClickGift(userInfoBean);
            dismiss();
        }
    }
}
