/*
 * Delayed task that hides the xnTipLayout tip again. It does nothing if the activity is already
 * finishing or the tip view is null.
 */
package cn.v6.garnetro.netease;

import android.view.View;

class RConversationActivity$16$1 implements Runnable {
    final RConversationActivity$16 handler;

    RConversationActivity$16$1(RConversationActivity$16 handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (!this.handler.activity.isFinishing() && this.handler.activity.xnTipLayout != null) {
            this.handler.activity.xnTipLayout.setVisibility(View.GONE);
        }
    }
}
