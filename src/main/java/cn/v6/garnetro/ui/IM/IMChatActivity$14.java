/*
 * Runnable that logs the isInitialized flag and calls startRecording only while that flag is
 * false. Once it is true, a run does nothing.
 */
package cn.v6.garnetro.ui.IM;

import cn.v6.garnetro.v6library.utils.LogUtils;

class IMChatActivity$14 implements Runnable {
    final /* synthetic */ IMChatActivity this$0;

    IMChatActivity$14(IMChatActivity iMChatActivity) {
        this.this$0 = iMChatActivity;
    }

    public void run() {
        LogUtils.e(IMChatActivity.TAG, "checkPermissonForRecord ----isActionUp ---  " + this.this$0.isInitialized);
        if(!this.this$0.isInitialized) {
            this.this$0.startRecording();
        }
    }
}
