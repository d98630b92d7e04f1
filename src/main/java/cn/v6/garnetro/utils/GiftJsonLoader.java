/*
 * Starts a gift whose JSON and images are files on disk; LottieHelp.scheduleGift posts it. It
 * reads the JSON synchronously while holding LottieHelp.lock and plays it, with GiftAssetDelegate
 * supplying the images. Any failure drops the gift and advances the queue.
 */
package cn.v6.garnetro.utils;

import android.text.TextUtils;

import java.io.File;

class GiftJsonLoader implements Runnable {
    final LottieHelp owner;

    GiftJsonLoader(LottieHelp owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        synchronized (owner.lock) {
            if (owner.giftView == null || owner.currentGift == null) {
                owner.currentGift = null;
                owner.playNextGift();
                return;
            }
            try {
                StringBuilder content = owner.readLottieJson();
                // A missing images folder skips the gift, and so does an empty JSON string, which
                // is what readLottieJson returns when the read fails before any line.
                if (!new File(owner.currentGift.getLottieImages()).exists() || TextUtils.isEmpty(content.toString()) || owner.currentGift == null) {
                    owner.currentGift = null;
                    owner.playNextGift();
                    return;
                }
                // The null cache key keeps the parsed composition out of Lottie's cache.
                owner.giftView.setAnimationFromJson(content.toString(), null);
                owner.giftView.setProgress(0f);
                owner.giftView.setColorFilter(null);
                int repeat = owner.currentGift.getRepeat() - 1;
                owner.giftView.setRepeatCount(repeat <= 0 ? 0 : repeat);
                // The folder is cleared so that images come only from the delegate, which reads
                // them from the gift's folder on disk.
                owner.giftView.setImageAssetsFolder(null);
                owner.giftView.setImageAssetDelegate(owner.assetDelegate);
                owner.giftView.playAnimation();
            } catch (Exception e) {
                e.printStackTrace();
                owner.currentGift = null;
                owner.playNextGift();
            }
        }
    }
}
