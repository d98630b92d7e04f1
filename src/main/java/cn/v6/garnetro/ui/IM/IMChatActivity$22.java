/*
 * Timer task that turns the time since recordStartTime into whole seconds and passes them to
 * access$8900; for example, 2500 ms elapsed gives 2.
 */
package cn.v6.garnetro.ui.IM;

import java.util.TimerTask;

class IMChatActivity$22 extends TimerTask {
    final /* synthetic */ IMChatActivity this$0;

    IMChatActivity$22(IMChatActivity iMChatActivity) {
        this.this$0 = iMChatActivity;
    }

    public void run() {
        int second = (int)(System.currentTimeMillis() - this.this$0.recordStartTime) / 1000;
        IMChatActivity.access$8900(this.this$0, second);
    }
}
