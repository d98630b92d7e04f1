/*
 * Maps a voice room's mic lists onto the generic call-queue callback and sends queue requests as
 * room socket commands. The room pushes lists in through updateCallStatus, updateLoginUserOnline
 * and updateRadioCallSequence; the last also stores the user's utype, which getCallIdentity reads.
 * Every request first checks for the room's chat socket and does nothing without one, then picks
 * the channel or plain voice command by isChannel. Updates reach only the callback set last, and
 * removeSocketListener drops it.
 */
package cn.v6.garnetro.ui.phone.call;

import android.app.Activity;
import android.text.TextUtils;

import cn.v6.garnetro.bean.CallSequenceBean;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.interfaces.RadioActivityBusiness;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.socket.chat.RadioMsgSocket;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Mic queue of a voice room. The room pushes the socket's mic lists in (updateCallStatus,
 * updateLoginUserOnline, updateRadioCallSequence); requests go out as dtVoice_* commands, or
 * dtChannel_* commands in a channel room.
 */
public class RadioCallSequence implements ICallSequence {

    /** Queue type reported with updateCallSequence. */
    public static final int CALL_TYPE_RADIO = 2;

    private final RadioActivityBusiness business;
    private CallSequenceCallBack callBack;
    /**
     * Set through CallSequenceManager.setIsChannel; selects the channel command for every request.
     */
    private boolean isChannel;
    private boolean loginUserOnline;
    /**
     * Rank of the signed-in user from the last applying list; 9 and 3 grant queue rights in
     * getCallIdentity.
     */
    private int utype;

    public RadioCallSequence(RadioActivityBusiness business) {
        this.business = business;
    }

    public void setIsChannel(boolean isChannel) {
        this.isChannel = isChannel;
    }

    /**
     * Whole mic list: tells the callback whether the signed-in user is on a mic, waiting, or
     * neither.
     */
    public void updateCallStatus(List<RadioMICListBean.RadioMICContentBean> allMicList) {
        // With no list, no sign-in or no matching entry, the status stays none.
        String status = CallSequenceCallBack.CALLSTATUS_NONE;
        String loginUid = UserInfoUtils.getLoginUID();
        if (allMicList != null && !TextUtils.isEmpty(loginUid)) {
            for (RadioMICListBean.RadioMICContentBean bean : allMicList) {
                if (bean != null && loginUid.equals(bean.getUid())) {
                    // Flag "1" marks a waiting entry and any other flag a held mic; if the uid
                    // appears more than once, the last entry wins.
                    status = "1".equals(bean.getFlag()) ? CallSequenceCallBack.CALLSTATUS_APPLYING : CallSequenceCallBack.CALLSTATUS_CALL;
                }
            }
        }
        if (callBack != null) {
            callBack.updateUserCallStatus(status);
        }
    }

    public void updateLoginUserOnline(RadioMICListBean.RadioMICContentBean myself) {
        // Counts as online only when the entry has a uid.
        loginUserOnline = myself != null && !TextUtils.isEmpty(myself.getUid());
    }

    /**
     * The users waiting for a mic, in order.
     */
    public void updateRadioCallSequence(List<RadioMICListBean.RadioMICContentBean> applyingList, int utype) {
        // Stored before the callback check, so identity stays current even with no callback set.
        this.utype = utype;
        if (callBack == null) {
            return;
        }
        List<CallSequenceBean> sequence = new ArrayList<>();
        if (applyingList != null) {
            for (RadioMICListBean.RadioMICContentBean bean : applyingList) {
                CallSequenceBean item = new CallSequenceBean();
                item.setUid(bean.getUid());
                item.setAlias(bean.getAlias());
                item.setPicuser(bean.getPicuser());
                item.setOpt(bean.getOpt());
                sequence.add(item);
            }
        }
        // A null list still sends an empty queue, which clears it in the callback.
        callBack.updateCallSequence(sequence, CALL_TYPE_RADIO);
    }

    private RadioMsgSocket socket() {
        // Null when there is no business; isChatSocketMsgEnable depends on this.
        return business == null ? null : business.getChatSocket();
    }

    @Override
    public RoomActivityBusinessable getRoomActivityBusinessable() {
        return business;
    }

    /**
     * Mic lists reach this class through the room's own update calls, so nothing is registered
     * here.
     */
    @Override
    public void addCallSocketListener() {
    }

    @Override
    public void removeSocketListener() {
        // Only detaches the callback, so later queue and status updates are no longer delivered.
        callBack = null;
    }

    @Override
    public void clearAllMicList() {
        if (callBack != null) {
            callBack.updateCallSequence(new ArrayList<CallSequenceBean>(), CALL_TYPE_RADIO);
        }
    }

    @Override
    public void getCallSequence() {
        if (!isChatSocketMsgEnable()) {
            return;
        }
        if (isChannel) {
            socket().getChannelVoicelist();
        } else {
            socket().getVoicelist();
        }
    }

    @Override
    public int getCallType() {
        return CALL_TYPE_RADIO;
    }

    @Override
    public void applyCallForAnchor(Activity activity, String rid, boolean isPk) {
        // Applies like a listener would. activity and isPk are not used, and rid goes in as the
        // uid that applyCall ignores.
        applyCall(rid);
    }

    @Override
    public void applyCall(String uid) {
        if (!isChatSocketMsgEnable()) {
            return;
        }
        if (isChannel) {
            // The request carries no uid, so the uid argument is not used.
            socket().sendChannelVoiceRequest("");
        } else {
            socket().sendVoiceRequest(null);
        }
    }

    @Override
    public void cancleCall(String uid) {
        // Cancelling is sent as a close of the call, so the uid is not used here either.
        finishCall();
    }

    @Override
    public void agreeCall(String uid) {
        if (!isChatSocketMsgEnable()) {
            return;
        }
        if (isChannel) {
            socket().sendChannelVoiceAgree(uid);
        } else {
            socket().sendVoiceAgreeCommand(uid);
        }
    }

    @Override
    public void refuseCall(String uid) {
        if (!isChatSocketMsgEnable()) {
            return;
        }
        if (isChannel) {
            socket().sendChannelVoiceRefuse(uid);
        } else {
            socket().sendVoiceRefuseCommand(uid);
        }
    }

    @Override
    public void finishCall() {
        if (!isChatSocketMsgEnable()) {
            return;
        }
        if (isChannel) {
            socket().sendChannelVoiceClose("", "");
        } else {
            socket().sendVoiceClose("", "");
        }
    }

    @Override
    public void setCallSequenceCallBack(CallSequenceCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean isChatSocketMsgEnable() {
        // Without business or socket, every request returns at once.
        return socket() != null;
    }

    /**
     * utype 9 (owner) and 3 (admin) run the queue; the room owner also does.
     */
    @Override
    public int getCallIdentity() {
        // When not signed in the result is always 0, whatever utype holds.
        if (!UserInfoUtils.isLogin()) {
            return 0;
        }
        if (utype == 9 || utype == 3) {
            return 1;
        }
        // Otherwise the signed-in user runs the queue when their uid equals the room info id.
        if (business != null && business.getWrapRoomInfo() != null && business.getWrapRoomInfo().getRoominfoBean() != null
                && UserInfoUtils.getLoginUID().equals(business.getWrapRoomInfo().getRoominfoBean().getId())) {
            return 1;
        }
        return 0;
    }

    @Override
    public boolean isLoginUserOnline() {
        return loginUserOnline;
    }
}
