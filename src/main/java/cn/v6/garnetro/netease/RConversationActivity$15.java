/*
 * Animator listener that makes gameControlContainer VISIBLE as soon as the attached animation
 * starts, so the view can be seen while it animates in.
 */
package cn.v6.garnetro.netease;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class RConversationActivity$15 extends AnimatorListenerAdapter {
    final RConversationActivity activity;

    RConversationActivity$15(RConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.activity.gameControlContainer.setVisibility(View.VISIBLE);
    }
}
