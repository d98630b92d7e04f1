package cn.v6.garnetro.ui.phone.call;

import android.app.Activity;

import cn.v6.garnetro.bean.CallInvitationBean;
import cn.v6.garnetro.bean.CallSequenceBean;
import cn.v6.garnetro.bean.CallUserInfoBean;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the room's mic queue and the signed-in user's call state as reported by the call
 * sequence, and tells the sequence whether the room is a channel.
 */
public class CallSequenceManager implements CallSequenceCallBack {

    private Activity activity;
    private ICallSequence callSequence;
    private RoomActivityBusinessable business;
    private final List<CallSequenceBean> sequence = new ArrayList<>();
    private String userCallStatus = CALLSTATUS_NONE;

    public CallSequenceManager(Activity activity, ICallSequence callSequence, RoomActivityBusinessable business) {
        this.activity = activity;
        this.callSequence = callSequence;
        this.business = business;
        callSequence.setCallSequenceCallBack(this);
        callSequence.addCallSocketListener();
    }

    public void setIsChannel(boolean isChannel) {
        if (callSequence instanceof RadioCallSequence) {
            ((RadioCallSequence) callSequence).setIsChannel(isChannel);
        }
    }

    public List<CallSequenceBean> getSequence() {
        return sequence;
    }

    public String getUserCallStatus() {
        return userCallStatus;
    }

    @Override
    public void updateCallSequence(List<CallSequenceBean> callSequenceBeans, int type) {
        sequence.clear();
        if (callSequenceBeans != null) {
            sequence.addAll(callSequenceBeans);
        }
    }

    @Override
    public void updateUserCallStatus(String type) {
        userCallStatus = type;
    }

    @Override
    public void updateOnlineUser(CallSequenceBean onLineJson) {
    }

    @Override
    public void onClickSeatOfSex() {
    }

    @Override
    public void showAcceptVideoCallDialog(CallInvitationBean callInvitationBean) {
    }

    @Override
    public void dismissVideoCallOperationDialog() {
    }

    @Override
    public void showCancleVideoCallDialog(CallUserInfoBean callUserInfoBean) {
    }

    public void onDestroy() {
        if (callSequence != null) {
            callSequence.removeSocketListener();
        }
        callSequence = null;
        activity = null;
        business = null;
        sequence.clear();
    }
}
