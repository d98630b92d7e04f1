/*
 * On the UI thread, hides baishiIcon and shoutuIcon after an "agree" master message that concerns
 * the target user.
 */
package cn.v6.garnetro.netease;

import android.view.View;

class RConversationActivity$2$2 implements Runnable {
    final RConversationActivity$2 listener;

    RConversationActivity$2$2(RConversationActivity$2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.baishiIcon.setVisibility(View.GONE);
        this.listener.activity.shoutuIcon.setVisibility(View.GONE);
    }
}
