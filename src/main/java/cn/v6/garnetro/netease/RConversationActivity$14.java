/*
 * Animator listener that sets gameControlContainer to GONE once the attached animation ends, so
 * the collapsed container no longer takes up layout space.
 */
package cn.v6.garnetro.netease;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class RConversationActivity$14 extends AnimatorListenerAdapter {
    final RConversationActivity activity;

    RConversationActivity$14(RConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.gameControlContainer.setVisibility(View.GONE);
    }
}
