/*
 * Shows the other match outcome on the UI thread. vsIcon is made visible and punishmentContainer
 * is hidden. leftResult gets icon_im_shengli and rightResult gets icon_im_shibai, the reverse of
 * RConversationActivity$19$1, and both are shown.
 */
package cn.v6.garnetro.netease;

import android.view.View;

import cn.v6.garnetro.R;

class RConversationActivity$20$1 implements Runnable {
    final RConversationActivity$20 task;

    RConversationActivity$20$1(RConversationActivity$20 task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.vsIcon.setVisibility(View.VISIBLE);
        this.task.activity.punishmentContainer.setVisibility(View.GONE);
        this.task.activity.rightResult.setImageResource(R.drawable.icon_im_shibai);
        this.task.activity.leftResult.setImageResource(R.drawable.icon_im_shengli);
        this.task.activity.leftResult.setVisibility(View.VISIBLE);
        this.task.activity.rightResult.setVisibility(View.VISIBLE);
    }
}
