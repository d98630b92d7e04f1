/*
 * Receives the result of uploading a voice clip. On success it passes the clip's cmid, url,
 * duration and ip to voiceSendEngine, together with the chat uid and the stored credentials. On
 * failure it marks the local message with that cmid as -1.
 */
package cn.v6.garnetro.ui.IM;

import android.text.TextUtils;

import cn.v6.garnetro.engine.IM.ImUploadVoiceEngine;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

class IMChatActivity$15 implements ImUploadVoiceEngine.CallBack {
    final /* synthetic */ IMChatActivity this$0;

    IMChatActivity$15(IMChatActivity iMChatActivity) {
        this.this$0 = iMChatActivity;
    }

    public void resultInfo(String cmid, String url, String recordSec, String ip) {
        UserBean userBean = UserInfoUtils.getUserBean();
        String encpass = Provider.readEncpass();
        // Needs both a user bean and a non-empty encpass. Otherwise nothing is sent and
        // handleUserBeanNull runs instead.
        if(userBean != null && !TextUtils.isEmpty(encpass)) {
            this.this$0.voiceSendEngine.sendVoice(this.this$0.chatUid + "", cmid, url, encpass, userBean.getId(), recordSec, ip);
            return;
        }
        this.this$0.handleUserBeanNull();
    }

    public void errorString(String cmid, String error, String code, String unsupportAN) {
        int errorCode = -1;
        // Unlike error below, this path shows no toast. It only marks the message -1.
        this.this$0.updateAudioMsgStatus(cmid, errorCode, unsupportAN, "", 0);
    }

    public void error(int errorCode, String cmid, String unsupportAN) {
        this.this$0.showErrorToast(errorCode);
        this.this$0.updateAudioMsgStatus(cmid, -1, unsupportAN, "", 0);
    }
}
