package cn.v6.garnetro.ui.phone.input;

import android.app.Activity;
import android.content.DialogInterface;

import cn.v6.garnetro.v6library.bean.WelcomeBean;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.view.interfaces.RoomInputDialogListener;

/**
 * Public chat input of a room. The message goes to the InputListener (the room sends it over
 * its socket); closing the box lets the room bring its bottom bar back.
 */
public class RoomFullInputDialog extends BaseRoomInputDialog {

    private RoomInputDialogListener roomInputDialogListener;

    public RoomFullInputDialog(Activity activity, RoomActivityBusinessable business) {
        super(activity, business);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (roomInputDialogListener != null) {
                    roomInputDialogListener.showButtomOrRightLayout();
                }
            }
        });
    }

    public void setRoomInputDialogListener(RoomInputDialogListener listener) {
        this.roomInputDialogListener = listener;
    }

    @Override
    public boolean sendChat() {
        String content = takeInput();
        if (content.isEmpty()) {
            return false;
        }
        RoommsgBean bean = buildMessage(content);
        if (inputListener != null) {
            inputListener.sendMsg(bean);
        } else if (business != null && business.getChatSocket() != null) {
            business.getChatSocket().sendChatMsg(bean);
        }
        return true;
    }

    /**
     * Opens the box; with a welcome pending the hint offers to greet the new user.
     */
    public void showPublicPop(boolean withTarget) {
        if (!withTarget) {
            setCurrentUserInfoBean(null);
        }
        show();
    }

    /** The newest welcomed user becomes the greeting hint. */
    public void updateWelcomeInfo(WelcomeBean welcomeBean) {
        if (welcomeBean != null) {
            setInputEditHint("欢迎 " + welcomeBean.getAlias());
        }
    }
}
