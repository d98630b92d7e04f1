/*
 * Animation listener that makes the animated panel visible once the animation ends. Start and
 * repeat do nothing.
 */
package cn.v6.garnetro.ui.IM;

import android.view.View;
import android.view.animation.Animation;

class IMChatActivity$28 implements Animation.AnimationListener {
    final /* synthetic */ IMChatActivity this$0;

    IMChatActivity$28(IMChatActivity iMChatActivity) {
        this.this$0 = iMChatActivity;
    }

    public void onAnimationEnd(Animation animation) {
        this.this$0.animationPart.setVisibility(View.VISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
