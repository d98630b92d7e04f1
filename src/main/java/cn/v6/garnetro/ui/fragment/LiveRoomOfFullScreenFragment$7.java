/*
 * Links Lottie gift animation start and end to the activity. Start shows the gift clean button,
 * and end reports completion through lottieAndSvgaComplete. Both steps are skipped when the
 * fragment has no activity.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.utils.LottieHelp;

/**
 * 礼物动画回调
 */
class LiveRoomOfFullScreenFragment$7 implements LottieHelp.LottieGiftCallback {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$7(LiveRoomOfFullScreenFragment liveRoomOfFullScreenFragment) {
        fragment = liveRoomOfFullScreenFragment;
    }

    @Override
    public void onAnimationStart() {
        if (fragment.activity != null) {
            fragment.activity.showGiftCleanButton(true);
        }
    }

    @Override
    public void onAnimationEnd() {
        if (fragment.activity != null) {
            fragment.activity.lottieAndSvgaComplete();
        }
    }
}
