/*
 * Starts a gift whose JSON and images are loaded by name from bundled assets;
 * LottieHelp.showGiftAssets posts it, and it holds LottieHelp.lock while it sets up the view.
 */
package cn.v6.garnetro.utils;

class GiftAnimationStarter implements Runnable {
    final LottieHelp owner;

    GiftAnimationStarter(LottieHelp owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        synchronized (owner.lock) {
            // The view may have been released by destroy, or the gift cleared, during the 100 ms
            // post delay; in that case the gift is dropped and the queue advances.
            if (owner.giftView == null || owner.currentGift == null) {
                owner.currentGift = null;
                owner.playNextGift();
                return;
            }

            if (owner.currentGift != null) {
                // Clearing any delegate left by a file-based gift lets the assets folder set below
                // supply the images.
                owner.giftView.setImageAssetDelegate(null);
                owner.giftView.setColorFilter(null);
                owner.giftView.setAlpha(1f);
                owner.giftView.setProgress(0f);
                // The animation plays getRepeat() times in total: a repeat of 3 gives a repeat
                // count of 2, and 1 or less gives 0, which is a single play.
                int repeat = owner.currentGift.getRepeat() - 1;
                owner.giftView.setRepeatCount(repeat <= 0 ? 0 : repeat);
                owner.giftView.setAnimation(owner.currentGift.getLottieJson());
                owner.giftView.setImageAssetsFolder(owner.currentGift.getLottieImages());
                owner.giftView.playAnimation();
            } else {
                owner.playNextGift();
            }
        }
    }
}
