/*
 * Makes the record panel visible, then scrolls the message list through scrollListPost.
 */
package cn.v6.garnetro.ui.IM;

import android.view.View;

class IMChatActivity$21 implements Runnable {
    final /* synthetic */ IMChatActivity this$0;

    IMChatActivity$21(IMChatActivity iMChatActivity) {
        this.this$0 = iMChatActivity;
    }

    public void run() {
        this.this$0.recordPart.setVisibility(View.VISIBLE);
        this.this$0.scrollListPost();
    }
}
