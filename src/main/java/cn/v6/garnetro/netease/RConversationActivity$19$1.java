/*
 * Shows one match outcome on the UI thread. The vs icon, both animations, the other side's cover
 * and the play button are hidden, and the punishment container appears. rightResult gets
 * icon_im_shengli and leftResult gets icon_im_shibai, and both are shown.
 */
package cn.v6.garnetro.netease;

import android.view.View;

import cn.v6.garnetro.R;

class RConversationActivity$19$1 implements Runnable {
    final RConversationActivity$19 task;

    RConversationActivity$19$1(RConversationActivity$19 task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.vsIcon.setVisibility(View.GONE);
        this.task.activity.punishmentContainer.setVisibility(View.VISIBLE);
        this.task.activity.meAnim.setVisibility(View.GONE);
        this.task.activity.otherAnim.setVisibility(View.GONE);
        this.task.activity.otherCover.setVisibility(View.GONE);
        this.task.activity.playButton.setVisibility(View.GONE);
        this.task.activity.rightResult.setImageResource(R.drawable.icon_im_shengli);
        this.task.activity.leftResult.setImageResource(R.drawable.icon_im_shibai);
        this.task.activity.leftResult.setVisibility(View.VISIBLE);
        this.task.activity.rightResult.setVisibility(View.VISIBLE);
    }
}
