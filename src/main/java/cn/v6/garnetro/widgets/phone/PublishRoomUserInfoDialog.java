package cn.v6.garnetro.widgets.phone;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * User card in the anchor's own live room: message the user, silence the user or remove the
 * user from the room. The listener carries these out.
 */
public class PublishRoomUserInfoDialog extends UserInfoDialog {

    private final TextView messageText;
    private final TextView forbidText;
    private final TextView removeText;

    public PublishRoomUserInfoDialog(Activity activity) {
        super(activity);
        messageText = addAction("私信");
        forbidText = addAction("禁言");
        removeText = addAction("踢出房间");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (listener == null || userInfoBean == null) {
            return;
        }
        String alias = userInfoBean.getUname();
        if (v == messageText) {
            listener.sendMsg(alias);
            dismiss();
        } else if (v == forbidText) {
            listener.forbidSpeaking(alias);
            dismiss();
        } else if (v == removeText) {
            listener.removeRoom(alias);
            dismiss();
        }
    }
}
