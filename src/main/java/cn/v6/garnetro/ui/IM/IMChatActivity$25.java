/*
 * Animation listener that hides the tap-to-cancel background and the animated panel only when the
 * animation ends, so both stay visible while it plays. Start and repeat do nothing.
 */
package cn.v6.garnetro.ui.IM;

import android.view.View;
import android.view.animation.Animation;

class IMChatActivity$25 implements Animation.AnimationListener {
    final /* synthetic */ IMChatActivity this$0;

    IMChatActivity$25(IMChatActivity iMChatActivity) {
        this.this$0 = iMChatActivity;
    }

    public void onAnimationEnd(Animation animation) {
        this.this$0.bgClickToCancelView.setVisibility(View.GONE);
        this.this$0.animationPart.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
