/*
 * Tells the animation controller whether to play, returning true unless the activity has set
 * mPauseAnimation.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.surfaceanim.AnimControlCallback;

final class RadioActivity$14 implements AnimControlCallback {
    final RadioActivity activity;

    RadioActivity$14(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean isShowAnim() {
        return !this.activity.mPauseAnimation;
    }
}
