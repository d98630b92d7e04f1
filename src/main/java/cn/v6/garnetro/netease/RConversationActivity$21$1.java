/*
 * On the UI thread, swaps the vsIcon image to icon_pingju and leaves its visibility and the other
 * result views as they are.
 */
package cn.v6.garnetro.netease;

import cn.v6.garnetro.R;

class RConversationActivity$21$1 implements Runnable {
    final RConversationActivity$21 task;

    RConversationActivity$21$1(RConversationActivity$21 task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.vsIcon.setImageResource(R.drawable.icon_pingju);
    }
}
