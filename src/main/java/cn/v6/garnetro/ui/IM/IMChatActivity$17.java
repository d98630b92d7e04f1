/*
 * Finishes the activity once the sliding menu has fully opened, so opening the menu closes the
 * chat.
 */
package cn.v6.garnetro.ui.IM;

import com.slidingmenu.lib.SlidingMenu;

class IMChatActivity$17 implements SlidingMenu.OnOpenedListener {
    final /* synthetic */ IMChatActivity this$0;

    IMChatActivity$17(IMChatActivity iMChatActivity) {
        this.this$0 = iMChatActivity;
    }

    public void onOpened() {
        this.this$0.finish();
    }
}
