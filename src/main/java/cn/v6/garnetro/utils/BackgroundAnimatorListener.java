/*
 * Keeps the background view's visibility in step with its animation: it turns fully opaque when
 * playback starts and transparent again, through LottieHelp.hideBackground, when playback ends or
 * is cancelled.
 */
package cn.v6.garnetro.utils;

import android.animation.Animator;

class BackgroundAnimatorListener implements Animator.AnimatorListener {
    final LottieHelp owner;

    BackgroundAnimatorListener(LottieHelp owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (owner.backgroundView != null) {
            owner.backgroundView.setAlpha(1);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.hideBackground();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        owner.hideBackground();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
