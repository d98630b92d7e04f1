/*
 * Runnable whose only step is resetRecordState, so a recording reset can be posted or scheduled.
 */
package cn.v6.garnetro.ui.IM;

class IMChatActivity$29 implements Runnable {
    final /* synthetic */ IMChatActivity this$0;

    IMChatActivity$29(IMChatActivity iMChatActivity) {
        this.this$0 = iMChatActivity;
    }

    public void run() {
        this.this$0.resetRecordState();
    }
}
