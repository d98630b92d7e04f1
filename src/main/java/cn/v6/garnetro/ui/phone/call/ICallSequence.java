package cn.v6.garnetro.ui.phone.call;

import android.app.Activity;

import cn.v6.garnetro.interfaces.RoomActivityBusinessable;

/**
 * Mic / call queue of a room: apply, cancel, agree, refuse and end calls over the room socket,
 * and report queue changes to a CallSequenceCallBack.
 */
public interface ICallSequence {

    RoomActivityBusinessable getRoomActivityBusinessable();

    void addCallSocketListener();

    void removeSocketListener();

    void clearAllMicList();

    /** Asks the socket for the current queue. */
    void getCallSequence();

    int getCallType();

    void applyCallForAnchor(Activity activity, String rid, boolean isPk);

    void applyCall(String uid);

    void cancleCall(String uid);

    void agreeCall(String uid);

    void refuseCall(String uid);

    void finishCall();

    void setCallSequenceCallBack(CallSequenceCallBack callBack);

    boolean isChatSocketMsgEnable();

    /** 1: the signed-in user runs the room (can agree / refuse), 0: listener. */
    int getCallIdentity();

    boolean isLoginUserOnline();
}
