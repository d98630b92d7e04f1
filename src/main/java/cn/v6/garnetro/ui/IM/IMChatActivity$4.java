/*
 * Click listener that opens the sliding menu through showSlidingMenu; the clicked view is ignored.
 */
package cn.v6.garnetro.ui.IM;

import android.view.View;

class IMChatActivity$4 implements View.OnClickListener {
    final /* synthetic */ IMChatActivity this$0;

    IMChatActivity$4(IMChatActivity iMChatActivity) {
        this.this$0 = iMChatActivity;
    }

    public void onClick(View view) {
        this.this$0.showSlidingMenu();
    }
}
