/*
 * Plays gift animations one at a time: gifts that pass a resource check are appended to a list,
 * and the head is handed to the callback as Lottie for type "7" or SVGA for type "8". The player
 * must call complete or onAnimEnd after each gift, which clears the current gift and starts the
 * next, or calls done when the list is empty. Gifts whose resources are missing are not queued,
 * though the check may request their download through GiftResHelp.
 */
package cn.v6.garnetro.utils;

import android.text.TextUtils;

import cn.v6.garnetro.v6library.bean.Gift;

import java.util.ArrayList;
import java.util.List;

public class LottieAndSvgaQueeue {
    /**
     * Pending gifts in arrival order; index 0 is played next.
     */
    private List<Gift> queue = new ArrayList<>();
    /**
     * The gift handed to the callback and not yet completed; null means idle, which is what lets
     * enqueue start playback.
     */
    private Gift currentGift;
    private LottieAndSvgaCallback callback;
    protected GiftResHelp mGiftResHelp = new GiftResHelp();

    public LottieAndSvgaQueeue(LottieAndSvgaCallback _callback) {
        callback = _callback;
    }

    /**
     * Removes only pending gifts; the gift now playing continues, and its complete call will then
     * report done.
     */
    public void clearQueue() {
        if (queue != null) {
            queue.clear();
        }
    }

    public synchronized boolean checkAndAddQueue(Gift gift) {
        if (mGiftResHelp == null || gift == null) {
            return false;
        }
        // Gift id "557" and gifts that already carry a Lottie json path skip the file check and
        // are forced to type "7"; "557" is pointed at bundled lottie asset paths.
        if ("557".equals(gift.getId()) || !TextUtils.isEmpty(gift.getLottieJsonPath())) {
            gift.setGtype("7");
            if ("557".equals(gift.getId())) {
                gift.setLottieImagesPath("lottie/giftLove");
                gift.setLottieJsonPath("lottie/giftLove.json");
            }
            enqueue(gift);
            return true;
        }
        //拉起下载
        if ("7".equals(gift.getGtype()) && mGiftResHelp.checkLottieRes(gift)) {
            enqueue(gift);
            return true;
        }
        if ("8".equals(gift.getGtype()) && mGiftResHelp.checkSvgaRes(gift)) {
            enqueue(gift);
            return true;
        }
        return false;
    }

    private synchronized void enqueue(Gift gift) {
        if (gift == null) {
            return;
        }
        queue.add(gift);
        // Playback starts only when idle; otherwise the gift waits until the current one
        // completes.
        if (currentGift == null) {
            playNext();
        }
    }

    public synchronized void complete() {
        currentGift = null;
        // With nothing left, done is called here and playNext is not reached.
        if (queue != null &&  queue.size() == 0) {
            if (callback != null) {
                callback.done();
            }
            return;
        }
        playNext();
    }

    /** The player finished the current gift (same as complete). */
    public void onAnimEnd() {
        complete();
    }

    private synchronized void playNext() {
        if (currentGift != null || queue == null) {
            return;
        }
        // Without a callback the gift stays in the list and currentGift stays null.
        if (callback == null) {
            return;
        }
        if (queue.size() == 0) {
            callback.done();
            return;
        }
        currentGift = queue.remove(0);
        playCurrent();
    }

    private synchronized void playCurrent() {
        if (currentGift == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        // Every queued gift has type "7" or "8", since checkAndAddQueue enqueues only those.
        if ("7".equals(currentGift.getGtype())) {
            callback.playLottieGift(currentGift);
        }
        if ("8".equals(currentGift.getGtype())) {
            callback.playSvgaGift(currentGift);
        }
    }

    public boolean checkMarryGiftRes() {
        if (mGiftResHelp == null) {
            return false;
        }
        return mGiftResHelp.checkMarryGiftRes();
    }

    public Gift getMarryGift(boolean isFirst) {
        if (mGiftResHelp == null) {
            return null;
        }
        return mGiftResHelp.getMarryGift(isFirst);
    }

    /**
     * Builds a new bean on each call that points at bundled lottie/giftPropose assets rather than
     * downloaded files.
     */
    public Gift getMarryFirstGift() {
        Gift marryGift = new Gift();
        marryGift.setId("599");
        marryGift.setNum(Integer.MAX_VALUE);
        marryGift.setGtype("7");
        marryGift.setLottieJsonPath("lottie/giftPropose.json");
        marryGift.setLottieImagesPath("lottie/giftPropose");
        return marryGift;
    }

    /**
     * playLottieGift is the only method an implementer must write; playSvgaGift and done default
     * to doing nothing.
     */
    public static interface LottieAndSvgaCallback {
        void playLottieGift(Gift gift);

        default void playSvgaGift(Gift gift) {
        }

        default void done() {
        }
    }
}
