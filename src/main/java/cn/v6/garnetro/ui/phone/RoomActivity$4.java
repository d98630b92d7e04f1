/*
 * Listens to the SVGA player for big-gift animations. Starting an animation shows the gift-clear
 * button. Finishing or failing calls complete on the activity's Lottie/SVGA queue, which may be
 * null.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.utils.SvgaHelp;

/**
 * 大礼物效果监听
 */
class RoomActivity$4 implements SvgaHelp.SvgaHelpCallback {

    final RoomActivity activity;

    RoomActivity$4(RoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

        activity.showGiftCleanButton(true);

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onRepeat() {

    }

    @Override
    public void onStep(int frame, double percentage) {

    }

    @Override
    public void onError() {

        // Error takes the same path as finish, so complete is called on the queue either way; a
        // null queue is skipped.
        if (activity.lottieAndSvgaQueeue != null)
            activity.lottieAndSvgaQueeue.complete();
    }

    @Override
    public void onFinished() {

        if (activity.lottieAndSvgaQueeue != null)
            activity.lottieAndSvgaQueeue.complete();
    }
}
