/*
 * Links SVGA gift animation events to the activity in the same way as $7 does for Lottie. Start
 * shows the gift clean button. Both a normal finish and an error call lottieAndSvgaComplete, so a
 * failed animation is reported like a finished one. Pause, step and repeat events are ignored.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.utils.SvgaHelp;

class LiveRoomOfFullScreenFragment$8 implements SvgaHelp.SvgaHelpCallback {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$8(LiveRoomOfFullScreenFragment liveRoomOfFullScreenFragment) {
        fragment = liveRoomOfFullScreenFragment;
    }

    @Override
    public void onStart() {
        if (fragment.activity != null) {
            fragment.activity.showGiftCleanButton(true);
        }
    }

    @Override
    public void onFinished() {
        if (fragment.activity != null) {
            fragment.activity.lottieAndSvgaComplete();
        }
    }

    /**
     * An error is reported through the same completion call as a finish.
     */
    @Override
    public void onError() {
        if (fragment.activity != null) {
            fragment.activity.lottieAndSvgaComplete();
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStep(int frame, double process) {
    }

    @Override
    public void onRepeat() {
    }
}
