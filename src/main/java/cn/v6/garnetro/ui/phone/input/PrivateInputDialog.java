package cn.v6.garnetro.ui.phone.input;

import android.app.Activity;

import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.v6library.utils.ToastUtils;

/**
 * Private chat input of a room: sends to the current target user over the room socket.
 */
public class PrivateInputDialog extends BaseRoomInputDialog {

    public PrivateInputDialog(Activity activity, RoomActivityBusinessable business) {
        super(activity, business);
    }

    /**
     * @param showPopMenu whether the box opens over the conversation's menu; the box itself is
     *                    the same either way
     */
    public void show(boolean showPopMenu) {
        show();
    }

    @Override
    public boolean sendChat() {
        if (currentUserInfoBean == null) {
            ToastUtils.showToast("请选择私聊对象");
            return false;
        }
        String content = takeInput();
        if (content.isEmpty()) {
            return false;
        }
        if (business == null || business.getChatSocket() == null) {
            return false;
        }
        business.getChatSocket().sendPrivateChatMsg(buildMessage(content));
        return true;
    }
}
