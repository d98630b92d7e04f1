/*
 * Drives the gift queue from the gift view's playback. A start pauses the looping background and
 * notifies the caller; an end or a cancel hides the view, clears currentGift and plays the next
 * queued gift.
 */
package cn.v6.garnetro.utils;

import android.animation.Animator;

class GiftAnimatorListener implements Animator.AnimatorListener {
    final LottieHelp owner;

    GiftAnimatorListener(LottieHelp owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.pauseBackground();
        if (owner.giftCallback != null) {
            owner.giftCallback.onAnimationStart();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.hideGiftView();
        // currentGift has to be cleared first, because playNextGift returns at once while a gift
        // is current.
        owner.currentGift = null;
        owner.playNextGift();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        owner.hideGiftView();
        owner.currentGift = null;
        owner.playNextGift();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
