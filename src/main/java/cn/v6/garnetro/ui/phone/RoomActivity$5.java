/*
 * Receives play requests from the Lottie/SVGA gift queue and passes each gift to the matching
 * player held by the activity. If that player is null, the gift is dropped. done hides the
 * gift-clear button that the SVGA listener shows.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.utils.LottieAndSvgaQueeue;
import cn.v6.garnetro.v6library.bean.Gift;

class RoomActivity$5 implements LottieAndSvgaQueeue.LottieAndSvgaCallback {

    final RoomActivity activity;

    RoomActivity$5(RoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void playSvgaGift(Gift gift) {

        if (activity.svgaPlayer != null)
            activity.svgaPlayer.playSvga(gift);
    }

    @Override
    public void playLottieGift(Gift gift) {
        if (activity.lottiePlayer != null)
            activity.lottiePlayer.addGift(gift);
    }

    @Override
    public void done() {
        activity.hideGiftCleanButton(true);
    }
}
