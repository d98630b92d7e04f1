/*
 * Handles the server reply to a sent voice message. On success it stores the returned tm and mid
 * as the latest values and marks the local message with status 3 and the voice url. On the
 * session's first sent message it also moves the conversation to the top of the recent list.
 */
package cn.v6.garnetro.ui.IM;

import cn.v6.garnetro.bean.im.ImVoiceBean;
import cn.v6.garnetro.engine.IM.ImVoiceSendEngine;
import cn.v6.garnetro.manager.IM.IMMessageLastManager;
import cn.v6.garnetro.v6library.utils.LogUtils;

class IMChatActivity$16 implements ImVoiceSendEngine.CallBack {
    final /* synthetic */ IMChatActivity this$0;

    IMChatActivity$16(IMChatActivity iMChatActivity) {
        this.this$0 = iMChatActivity;
    }

    public void sendVoiceSucceed(ImVoiceBean imVoiceBean, String cmid) {
        long tm;

        this.this$0.lastTm = imVoiceBean.getTm();
        this.this$0.lastMid = imVoiceBean.getMid();
        this.this$0.updateAudioMsgStatus(cmid, 3, imVoiceBean.getVoiceurl(), imVoiceBean.getTm(), imVoiceBean.getMid());
        // hasSentFirstMsg limits this block to a single run, so the unread bean's time is set and
        // setTop is called once. The server tm string must parse as a long, or parseLong throws
        // NumberFormatException.
        if(!this.this$0.hasSentFirstMsg) {
            this.this$0.hasSentFirstMsg = true;
            long serverTm = Long.parseLong(imVoiceBean.getTm());
            tm = IMChatActivity.access$8500(this.this$0, serverTm);
            this.this$0.unreadBean.setTmLong(tm);
            this.this$0.unreadBean.setLasttm(tm + "");
            LogUtils.d(IMChatActivity.TAG, "发语音tm: " + serverTm);
            LogUtils.d(IMChatActivity.TAG, "发语音tm: " + tm);
            IMMessageLastManager.getInstance().setTop(this.this$0.unreadBean);
        }

    }

    /**
     * Server-reported errors go through handleIMErrorResult before the message is marked -1.
     */
    public void handleErrorInfo(String code, String msg, String cmid, String Error) {
        this.this$0.handleIMErrorResult(code, msg, this.this$0);
        this.this$0.updateAudioMsgStatus(cmid, -1, Error, "", 0);
    }

    public void error(int errorCode, String cmid, String unsupportAN) {
        this.this$0.showErrorToast(errorCode);
        this.this$0.updateAudioMsgStatus(cmid, -1, unsupportAN, "", 0);
    }
}
