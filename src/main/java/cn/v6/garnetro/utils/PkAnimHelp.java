/*
 * Plays and stops a one-shot Lottie PK animation from bundled assets on a given view. Both methods
 * do nothing when the view is null.
 */
package cn.v6.garnetro.utils;

import com.airbnb.lottie.LottieAnimationView;

public class PkAnimHelp {
    public static final String PK_LOTTIE_JSON = "lottie/pkAnim/data.json";
    public static final String PK_LOTTIE_IMAGES = "lottie/pkAnim/images";
    private final LottieAnimationView animationView;

    public PkAnimHelp(LottieAnimationView animationView) {
        this.animationView = animationView;
    }

    /**
     * 开启PK动画
     */
    public void playPkAnim() {
        if (animationView == null) return;
        // Resets what an earlier play or stop left behind: no asset delegate or tint, full opacity
        // (stopPkAnim leaves alpha at 0) and the first frame.
        animationView.useHardwareAcceleration(true);
        animationView.setImageAssetDelegate(null);
        animationView.setColorFilter(null);
        animationView.setAlpha(1f);
        animationView.setProgress(0);

        // Repeat count 0 plays the animation once.
        animationView.setRepeatCount(0);
        animationView.setAnimation(PK_LOTTIE_JSON);
        animationView.setImageAssetsFolder(PK_LOTTIE_IMAGES);
        animationView.playAnimation();
    }

    /**
     * 结束播放PK动画
     */
    public void stopPkAnim() {
        if (animationView == null) return;
        if (animationView.isAnimating()) {
            animationView.cancelAnimation();
        }
        // Hides the view even when no animation was running.
        animationView.setAlpha(0f);
    }

}
