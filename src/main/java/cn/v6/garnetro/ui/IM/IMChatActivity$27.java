/*
 * Handles the reply to a sent picture. On success it stores tm and mid as the latest values and
 * marks the message found by the result's cmid with status 3 and the picture url. On the session's
 * first sent message it sets the unread bean's time and moves that bean to the top.
 */
package cn.v6.garnetro.ui.IM;

import cn.v6.garnetro.bean.im.ImPicResultBean;
import cn.v6.garnetro.engine.IM.ImSendChatPicEngine;
import cn.v6.garnetro.manager.IM.IMMessageLastManager;

class IMChatActivity$27 implements ImSendChatPicEngine.CallBack {
    final /* synthetic */ IMChatActivity this$0;

    IMChatActivity$27(IMChatActivity iMChatActivity) {
        this.this$0 = iMChatActivity;
    }

    public void result(ImPicResultBean result) {
        this.this$0.lastTm = "" + result.getTm();
        this.this$0.lastMid = result.getMid();
        this.this$0.updatePicMsgStatus(result.getCmid(), 3, result.getPic(), "" + result.getTm(), result.getMid());
        // hasSentFirstMsg makes this top-of-list update run once; the tm passes through
        // access$8500 before it is stored.
        if(!this.this$0.hasSentFirstMsg) {
            this.this$0.hasSentFirstMsg = true;
            long tm = IMChatActivity.access$8500(this.this$0, result.getTm());
            this.this$0.unreadBean.setTmLong(tm);
            this.this$0.unreadBean.setLasttm(tm + "");
            IMMessageLastManager.getInstance().setTop(this.this$0.unreadBean);
        }

    }

    public void handleErrorInfo(String retCode, String reason, String cmid, String Error) {
        // Both failure paths mark the message -1 before reporting the error, the reverse of the
        // order used by the voice callbacks.
        this.this$0.updatePicMsgStatus(cmid, -1, Error, "", 0);
        this.this$0.handleIMErrorResult(retCode, reason, this.this$0);
    }

    public void error(int imErrorCode, String cmid, String error) {
        this.this$0.updatePicMsgStatus(cmid, -1, error, "", 0);
        this.this$0.showErrorToast(imErrorCode);
    }
}
