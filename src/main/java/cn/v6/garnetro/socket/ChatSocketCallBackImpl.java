package cn.v6.garnetro.socket;

import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.bean.WelcomeBean;

/**
 * Chat socket callback that ignores every event except public/private chat and welcomes, which it
 * hands to the onReceiver* methods; receivers extend it and override what they handle.
 */
public class ChatSocketCallBackImpl implements ChatMsgSocketCallBack {

    @Override
    public void onNotifyPublicDataSetChanged(RoommsgBean roommsgBean, boolean isRedPacket) {
        onReceiverPublicMsg(roommsgBean);
    }

    @Override
    public void onNotifyPrivateDataSetChanged(RoommsgBean roommsgBean) {
        onReceiverPrivateMsg(roommsgBean);
    }

    @Override
    public void onRececiveWelcome(WelcomeBean welcomeBean) {
        onReceiverWelcome(welcomeBean);
    }
}
