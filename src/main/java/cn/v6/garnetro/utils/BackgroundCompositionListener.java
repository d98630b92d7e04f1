/*
 * Receives the background composition that BackgroundStarter loads and starts it looping on
 * LottieHelp's background view, which it reaches through the starter's owner.
 */
package cn.v6.garnetro.utils;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

class BackgroundCompositionListener implements LottieListener<LottieComposition> {
    final BackgroundStarter owner;

    BackgroundCompositionListener(BackgroundStarter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(LottieComposition result) {
        applyComposition(result);
    }

    public void applyComposition(LottieComposition composition) {
        // Only compositions that carry images are played. The image folder is built from
        // bgGiftType and bgLevel as they are when the result arrives, not when loading started.
        if (owner.owner.backgroundView != null && composition != null && composition.hasImages()) {
            owner.owner.backgroundView.setImageAssetsFolder(owner.owner.buildImagesPath(owner.owner.bgGiftType, owner.owner.bgLevel));
            owner.owner.backgroundView.setProgress(0f);
            owner.owner.backgroundView.setColorFilter(null);
            // A repeat count of Integer.MAX_VALUE keeps the background looping until it is
            // cancelled or paused.
            owner.owner.backgroundView.setRepeatCount(Integer.MAX_VALUE);
            owner.owner.backgroundView.setComposition(composition);
            owner.owner.backgroundView.playAnimation();
        }
    }
}
