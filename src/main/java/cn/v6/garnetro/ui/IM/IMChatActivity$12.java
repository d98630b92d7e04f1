/*
 * Treats any resize that does not increase the height as the soft keyboard showing: it scrolls the
 * message list and sets isSoftInputShown.
 */
package cn.v6.garnetro.ui.IM;

import cn.v6.garnetro.widgets.phone.IM.CheckSoftInputRelativeLayout;

class IMChatActivity$12 implements CheckSoftInputRelativeLayout.OnSizeChangedListener {
    final /* synthetic */ IMChatActivity this$0;

    IMChatActivity$12(IMChatActivity iMChatActivity) {
        this.this$0 = iMChatActivity;
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Equal heights pass too, so a width-only resize also sets the flag.
        if(h <= oldh) {
            this.this$0.scrollListPost();
            this.this$0.isSoftInputShown = true;
        }

    }
}
