/*
 * When the sliding menu closes, passes BLACK to access$7100, the counterpart of the TRANSPARENT
 * call made while it moves.
 */
package cn.v6.garnetro.ui.IM;

import com.slidingmenu.lib.SlidingMenu;

class IMChatActivity$19 implements SlidingMenu.OnClosedListener {
    final /* synthetic */ IMChatActivity this$0;

    IMChatActivity$19(IMChatActivity iMChatActivity) {
        this.this$0 = iMChatActivity;
    }

    public void onClosed() {
        IMChatActivity.access$7100(this.this$0, IMChatActivity.WindowColor.BLACK);
    }
}
