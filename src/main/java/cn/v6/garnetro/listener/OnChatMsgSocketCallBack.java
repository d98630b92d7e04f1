/*
 * Callbacks through which a room's chat socket feeds its fragments. They cover socket creation,
 * the IM guide and unread count, speaking rights with the manager flag, public and private message
 * lines, and error beans received before normal handling.
 */
package cn.v6.garnetro.listener;

import cn.v6.garnetro.bean.AuthKeyBean;
import cn.v6.garnetro.bean.im.ImGuideBean;
import cn.v6.garnetro.v6library.bean.ErrorBean;
import cn.v6.garnetro.v6library.bean.RoommsgBean;

/**
 * What the room's fragments receive from the room's chat socket (through BaseRoomActivity).
 */
public interface OnChatMsgSocketCallBack {

    void onCreateSocket();

    void receiveImGuide(ImGuideBean imGuideBean);

    void onIMMsgNumChange(int num);

    void receiveSpeakState(AuthKeyBean authKeyBean, boolean isRoomManager);

    void notifyPublicDataSetChanged(RoommsgBean bean, boolean needCount);

    void notifyPrivateDataSetChanged(RoommsgBean bean);

    void preReceiveError(ErrorBean errorBean);
}
