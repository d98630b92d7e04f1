/*
 * Drives a chat picture upload. startUpload adds the local picture message under its cmid. picInfo
 * sends the uploaded link and the original picture's width and height to sendPicEngine, with the
 * current uid, the chat uid and encpass, and failures mark that message -1.
 */
package cn.v6.garnetro.ui.IM;

import android.text.TextUtils;

import cn.v6.garnetro.bean.im.ImPicUploadBean;
import cn.v6.garnetro.engine.IM.ImUploadChatPicEngine;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.provider.Provider;

class IMChatActivity$26 implements ImUploadChatPicEngine.CallBack {
    final /* synthetic */ IMChatActivity this$0;

    IMChatActivity$26(IMChatActivity iMChatActivity) {
        this.this$0 = iMChatActivity;
    }

    public void startUpload(String cmid, String filePath) {
        this.this$0.addLocalMessage(1, cmid, "", filePath, 0);
    }

    public void picInfo(ImPicUploadBean orignalPicUpload, ImPicUploadBean picUpload, String cmid) {
        UserBean userBean = this.this$0.getCurrentUser();
        String encpass = Provider.readEncpass();
        // Needs a current user and a non-empty encpass; otherwise handleUserBeanNull runs and
        // nothing is sent.
        if(userBean != null && !TextUtils.isEmpty(encpass)) {
            String uid = this.this$0.getCurrentUser().getId();
            this.this$0.sendPicEngine.sendPicUrl(uid, this.this$0.chatUid + "", orignalPicUpload.getWidth(), orignalPicUpload.getHeight(), picUpload.getLink(), encpass, cmid);
        }
        else {
            this.this$0.handleUserBeanNull();
        }

    }

    public void handleErrorInfo(String retCode, String msg, String cmid, String error) {
        // A retCode of 999 is only reported through handleIMErrorResult and leaves the message
        // status as it was. Every other code also marks the message -1.
        if(!"999".equals(retCode)) {
            this.this$0.handleIMErrorResult(retCode, msg, this.this$0);
            this.this$0.updatePicMsgStatus(cmid, -1, error, "", 0);
        }
        else {
            this.this$0.handleIMErrorResult(retCode, msg, this.this$0);
        }
    }

    public void error(int imErrorCode, String cmid, String msg) {
        this.this$0.showErrorToast(imErrorCode);
        this.this$0.updatePicMsgStatus(cmid, -1, msg, "", 0);
    }
}
