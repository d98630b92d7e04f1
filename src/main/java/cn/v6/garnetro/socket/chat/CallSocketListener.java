/*
 * Receives mic-call events such as invitations, connects, disconnects, refusals, user lists and
 * init state; ChatMsgSocket.addCallListener registers implementations with its
 * ChatReceiverManager, and removeCallListener unregisters them.
 */
package cn.v6.garnetro.socket.chat;

import cn.v6.garnetro.bean.CallConnnectBean;
import cn.v6.garnetro.bean.CallInitBean;
import cn.v6.garnetro.bean.CallInvitationBean;
import cn.v6.garnetro.bean.CallUserListBean;

import java.util.List;

/**
 * Mic-call (lianmai) events of the chat socket.
 */
public interface CallSocketListener {
    void receiveInvitation(CallInvitationBean bean);

    void connectCall(CallConnnectBean bean);

    void disconnectCall(String desc);

    void receiveCallRefuse(String desc);

    void receiveOldCallEnd();

    void receiveOldCalllist(List<CallUserListBean> list);

    void onCallInit(CallInitBean bean);

    void sendCallInvitateSuccess();
}
