/*
 * Plays two Lottie layers: a looping festival background chosen by gift type and level, and a
 * queue of gift animations played one at a time over it. Gifts enter through addGift. playNextGift
 * moves the next entry into currentGift, and startGift then posts either GiftAnimationStarter for
 * bundled assets or GiftJsonLoader for files on disk. When a gift finishes, GiftAnimatorListener
 * clears currentGift and calls playNextGift again. A gift start pauses the background, and an
 * empty queue resumes it. Both views must be bound before use, and nothing is started in
 * landscape.
 */
package cn.v6.garnetro.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.v6.garnetro.bean.LottieGiftInfo;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.view.interfaces.OnRoomTypeChangeListener;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LottieHelp implements OnRoomTypeChangeListener {
    LottieAnimationView backgroundView;
    LottieAnimationView giftView;
    LottieGiftCallback giftCallback;
    /**
     * bgGiftType and bgLevel keep the last background request, with the level already mapped to
     * 1–3 and 0 meaning none, so that onWindowChanged can restart it.
     */
    String bgGiftType;
    int bgLevel = 0;
    /**
     * Set only when pauseBackground actually paused a running background, so resumeBackground
     * never resumes a background that a gift did not pause.
     */
    private boolean backgroundPaused;
    /**
     * Pending gifts in arrival order. currentGift is the gift playing or being loaded, and null
     * there means the queue may advance.
     */
    private List<LottieGiftInfo> giftQueue = new ArrayList<>();
    LottieGiftInfo currentGift;
    private Animator.AnimatorListener giftListener;
    private ValueAnimator.AnimatorUpdateListener giftUpdateListener;
    private Animator.AnimatorListener backgroundListener;
    private Runnable backgroundStarter;
    ImageAssetDelegate assetDelegate;
    /**
     * The posted gift loaders and destroy hold this lock while they touch the views; the
     * synchronized methods lock the instance itself instead.
     */
    Object lock = new Object();

    /**
     * Call once per view. A null view, or a second bind without an intervening destroy, throws
     * IllegalArgumentException.
     */
    public void bingBackgroundView(LottieAnimationView backgroundView) {
        if (backgroundView != null && this.backgroundView == null) {
            this.backgroundView = backgroundView;
            this.backgroundView.useHardwareAcceleration(true);
            if (backgroundListener == null) {
                backgroundListener = new BackgroundAnimatorListener(this);
            }
            this.backgroundView.addAnimatorListener(backgroundListener);
            if (backgroundStarter == null) {
                backgroundStarter = new BackgroundStarter(this);
            }
        } else {
            throw new IllegalArgumentException("LottieHelp bingBackgroundView error");
        }
    }

    /**
     * Follows the same one-time rule as the background; the asset delegate and the update listener
     * are created anew on each bind.
     */
    public void bingGiftView(LottieAnimationView giftView, LottieGiftCallback giftCallback) {
        if (giftView != null && this.giftView == null) {
            this.giftView = giftView;
            this.giftCallback = giftCallback;
            this.giftView.useHardwareAcceleration(true);
            if (giftListener == null) {
                giftListener = new GiftAnimatorListener(this);
            }
            assetDelegate = new GiftAssetDelegate(this);
            giftUpdateListener = new GiftUpdateListener(this);
            this.giftView.addAnimatorListener(giftListener);
            this.giftView.addAnimatorUpdateListener(giftUpdateListener);
        } else {
            throw new IllegalArgumentException("LottieHelp bingGiftView error");
        }
    }

    /**
     * Maps the level to one of three background sets: 4 or less gives 1, 5 to 8 gives 2, and
     * exactly 9 gives 3; above 9 nothing is shown. For example, level 6 with type "5" loads
     * "lottie/valentinesDay/level2/data.json".
     */
    public void showBackground(String giftType, int bgLevel) {
        if (bgLevel <= 4) {
            startBackground(giftType, 1);
        } else if (bgLevel <= 8) {
            startBackground(giftType, 2);
        } else if (bgLevel == 9) {
            startBackground(giftType, 3);
        }
    }

    private void startBackground(String giftType, int lottieType) {
        // Only types "2" and "5" have backgrounds; any other type leaves the previous request
        // untouched.
        if (!"2".equals(giftType) && !"5".equals(giftType)) {
            return;
        }
        this.bgGiftType = giftType;
        this.bgLevel = lottieType;
        // The start is posted with a 100 ms delay. In landscape the request is only stored, so
        // onWindowChanged can start it later.
        if (backgroundStarter != null && backgroundView != null && isPortrait()) {
            backgroundView.postDelayed(backgroundStarter, 100);
        }
    }

    /**
     * An unknown type leaves the prefix empty, and a level outside 1–3 returns "". For example,
     * type "2" with level 3 gives "lottie/tanabata/level3/data.json".
     */
    final String buildJsonPath(String type, int level) {
        String main = "";
        String path = "";
        if ("2".equals(type)) {
            main = "lottie/tanabata";
        } else if ("5".equals(type)) {
            main = "lottie/valentinesDay";
        }

        switch (level) {
            case 1:
                path = main + "/level1/data.json";
                break;
            case 2:
                path = main + "/level2/data.json";
                break;
            case 3:
                path = main + "/level3/data.json";
                break;
        }
        return path;
    }

    /**
     * Builds the same paths as buildJsonPath, but for the images folder of that set.
     */
    final String buildImagesPath(String type, int level) {
        String main = "";
        String path = "";
        if ("2".equals(type)) {
            main = "lottie/tanabata";
        } else if ("5".equals(type)) {
            main = "lottie/valentinesDay";
        }

        switch (level) {
            case 1:
                path = main + "/level1/images";
                break;
            case 2:
                path = main + "/level2/images";
                break;
            case 3:
                path = main + "/level3/images";
                break;
        }
        return path;
    }

    /**
     * Clearing the stored request stops onWindowChanged from restarting the background.
     */
    public void cancelBgAnimation() {
        if (backgroundView != null) {
            backgroundView.cancelAnimation();
        }
        bgLevel = 0;
        bgGiftType = null;
    }

    final void hideBackground() {
        if (backgroundView != null) {
            backgroundView.setAlpha(0);
        }
    }

    final void pauseBackground() {
        if (backgroundView != null && backgroundView.isAnimating()) {
            backgroundView.pauseAnimation();
            backgroundPaused = true;
        }
    }

    private void resumeBackground() {
        if (backgroundView != null && backgroundPaused) {
            backgroundView.resumeAnimation();
            backgroundPaused = false;
        }
    }

    /**
     * Runs on every room type change. Queued gifts are always dropped. In portrait, the stored
     * background restarts with its already mapped level; in landscape, the background is cancelled
     * but its request is kept.
     */
    public void onWindowChanged() {
        cancelAllGiftAnimation();
        if (isPortrait()) {
            if (!TextUtils.isEmpty(bgGiftType) && bgLevel != 0) {
                startBackground(bgGiftType, bgLevel);
            }
        } else {
            if (backgroundView != null) {
                backgroundView.cancelAnimation();
            }
        }
    }

    /**
     * The queue is cleared first, so when the cancel below reaches GiftAnimatorListener, it finds
     * the queue empty: the view is hidden, the background resumed and the end reported.
     */
    synchronized public void cancelAllGiftAnimation() {
        if (giftQueue != null) {
            giftQueue.clear();
        }
        if (giftView != null) {
            giftView.cancelAnimation();
        }
    }

    final void hideGiftView() {
        if (giftView != null) {
            giftView.setAlpha(0);
        }
    }

    /**
     * Detaches the listeners and drops the views, callback and current gift under the lock. A
     * loader that runs afterwards finds no view, so it and every later step drain the queue; the
     * views can then be bound again.
     */
    public void destroy() {
        synchronized (lock) {
            if (backgroundView != null && backgroundListener != null) {
                backgroundView.removeAnimatorListener(backgroundListener);
            }
            if (giftView != null && giftListener != null) {
                giftView.removeAnimatorListener(giftListener);
            }
            if (giftView != null && giftUpdateListener != null) {
                giftView.removeUpdateListener(giftUpdateListener);
            }
            bgLevel = 0;
            giftListener = null;
            giftUpdateListener = null;
            backgroundListener = null;
            giftView = null;
            backgroundView = null;
            giftCallback = null;
            currentGift = null;
            assetDelegate = null;
        }
    }

    /**
     * Portrait means the screen is narrower than it is tall, so a square screen counts as
     * landscape.
     */
    final boolean isPortrait() {
        return DensityUtil.getScreenWidth() < DensityUtil.getScreenHeight();
    }

    /** Plays a gift's Lottie animation (queued like addGift). */
    public void showLottieGift(Gift gift) {
        addGift(gift);
    }

    /**
     * Each gift becomes one queue entry whose repeat is the gift count. Playback starts here only
     * if no gift is current.
     */
    synchronized public void addGift(Gift gift) {
        if (gift == null) return;
        LottieGiftInfo info = new LottieGiftInfo(gift.getId());
        info.setLottieJson(gift.getLottieJsonPath());
        info.setLottieImages(gift.getLottieImagesPath());
        info.setRepeat(gift.getNum());
        giftQueue.add(info);
        playNextGift();
    }

    /**
     * Every step of the queue passes through here. With a gift current it does nothing. Otherwise
     * it starts the next entry; if the queue is empty, it hides the view and, only when a callback
     * is bound, resumes the background and reports the end.
     */
    synchronized final void playNextGift() {
        if (currentGift != null) return;
        if (giftQueue != null && giftQueue.size() > 0) {
            if (currentGift == null) {
                currentGift = giftQueue.remove(0);
                startGift();
            }
        } else {
            hideGiftView();
            if (giftCallback != null) {
                resumeBackground();
                giftCallback.onAnimationEnd();
            }
        }
    }

    private void startGift() {
        if (currentGift == null) {
            playNextGift();
            return;
        }
        // 礼物 557、599 从 assets 加载动画，其他礼物从文件读取 json 和图片
        if ("557".equals(currentGift.getGiftId()) || "599".equals(currentGift.getGiftId()))
            showGiftAssets();
        else scheduleGift();
    }

    /**
     * skipGift drops the gift when there is no view or the screen is in landscape and recurses
     * through playNextGift, so a single call can drain the whole queue.
     */
    private void scheduleGift() {
        if (skipGift()) return;
        giftView.postDelayed(new GiftJsonLoader(this), 100);
    }

    private boolean skipGift() {
        if (giftView == null || !isPortrait()) {
            currentGift = null;
            playNextGift();
            return true;
        }
        return false;
    }

    public void showGiftAssets() {
        if (skipGift()) return;
        giftView.postDelayed(new GiftAnimationStarter(this), 100);
    }

    /**
     * Reads the current gift's JSON file as one string with the line breaks removed. A read error
     * is logged, and whatever was read so far is returned, which may be empty.
     */
    @NonNull
    final StringBuilder readLottieJson() {
        StringBuilder content = new StringBuilder();
        if (currentGift == null) return content;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(new File(currentGift.getLottieJson())));
            String line;
            while ((line = reader.readLine()) != null)
                content.append(line);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    @Override
    public void onRoomTypeChange(int roomType) {
        onWindowChanged();
    }

    /**
     * onAnimationStart fires once for each gift; onAnimationEnd fires each time the queue runs
     * empty.
     */
    public interface LottieGiftCallback {
        default void onAnimationStart() {
        }

        void onAnimationEnd();
    }
}
