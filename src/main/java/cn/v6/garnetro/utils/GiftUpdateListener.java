/*
 * Makes the gift view opaque again once its animated value passes 0.02, so a view hidden after the
 * previous gift stays hidden through the first frames of the next one.
 */
package cn.v6.garnetro.utils;

import android.animation.ValueAnimator;

class GiftUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LottieHelp owner;

    GiftUpdateListener(LottieHelp owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float value = (Float) animation.getAnimatedValue();
        if (value != null && value > 0.02f && owner.giftView != null) {
            owner.giftView.setAlpha(1f);
        }
    }
}
