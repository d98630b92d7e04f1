/*
 * Once the evaluation dialog reports that an evaluation was sent, asks the owning activity to
 * fetch its order info again through requestOrderInfo.
 */
package cn.v6.garnetro.netease;

import cn.v6.garnetro.widgets.VoiceEvaluateDialog;

class RConversationActivity$10 implements VoiceEvaluateDialog.ClickListener {
    final RConversationActivity activity;

    RConversationActivity$10(RConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendEvaluateOk() {
        this.activity.requestOrderInfo();
    }
}
