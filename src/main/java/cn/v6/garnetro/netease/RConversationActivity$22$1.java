/*
 * Stops meAnim's frame animation if its current drawable is an AnimationDrawable, then shows the
 * still drawable chosen by the task's ballIndex.
 */
package cn.v6.garnetro.netease;

import android.graphics.drawable.AnimationDrawable;

class RConversationActivity$22$1 implements Runnable {
    final RConversationActivity$22 task;

    RConversationActivity$22$1(RConversationActivity$22 task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (this.task.activity.meAnim.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) this.task.activity.meAnim.getDrawable()).stop();
        }
        // The drawable is looked up by name, so ballIndex 3 gives "dragon_ball_3". An index with
        // no such drawable resolves to identifier 0, and getDrawable then throws
        // Resources.NotFoundException.
        this.task.activity.meAnim.setImageDrawable(this.task.activity.getResources().getDrawable(this.task.activity.getResources().getIdentifier("dragon_ball_" + this.task.ballIndex, "drawable", this.task.activity.getPackageName())));
    }
}
