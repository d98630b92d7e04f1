/*
 * While the sliding menu moves, passes TRANSPARENT to access$7100 and resets any recording in
 * progress.
 */
package cn.v6.garnetro.ui.IM;

import com.slidingmenu.lib.SlidingMenu;

class IMChatActivity$18 implements SlidingMenu.OnMovedListener {
    final /* synthetic */ IMChatActivity this$0;

    IMChatActivity$18(IMChatActivity iMChatActivity) {
        this.this$0 = iMChatActivity;
    }

    public void onMoved() {
        IMChatActivity.access$7100(this.this$0, IMChatActivity.WindowColor.TRANSPARENT);
        this.this$0.resetRecordState();
    }
}
