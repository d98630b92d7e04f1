/*
 * Receives the next gift from LottieAndSvgaQueeue and routes it by kind: SVGA gifts go to
 * svgaHelp.playSvga, and Lottie gifts are added to lottieHelp. When the queue reports done, the
 * activity hides the gift clean button. Each step is skipped when its helper or the activity is
 * null.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.utils.LottieAndSvgaQueeue;
import cn.v6.garnetro.v6library.bean.Gift;

/**
 * 按顺序播放Svga与Lottie动画
 */
class LiveRoomOfFullScreenFragment$9 implements LottieAndSvgaQueeue.LottieAndSvgaCallback {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$9(LiveRoomOfFullScreenFragment liveRoomOfFullScreenFragment) {
        fragment = liveRoomOfFullScreenFragment;
    }

    @Override
    public void playSvgaGift(Gift gift) {
        if (fragment.svgaHelp != null) {
            fragment.svgaHelp.playSvga(gift);
        }
    }

    @Override
    public void playLottieGift(Gift gift) {
        // A gift handed over while the helper is null is not kept here.
        if (fragment.lottieHelp != null) {
            fragment.lottieHelp.addGift(gift);
        }
    }

    @Override
    public void done() {
        if (fragment.activity != null) {
            fragment.activity.hideGiftCleanButton(true);
        }
    }
}
