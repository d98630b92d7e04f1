/*
 * Plays gift animations one at a time in a transparent WebView that loads a web gift page on first
 * use. Gifts are turned into JSON and queued. playPending takes the next one, calls the page's
 * playGift with it and arms a 15-second timer. The page's completion or error callbacks through
 * the appAndroid bridge, and the timer itself, each cancel the wait and start the next queued
 * gift, so a stalled animation holds the queue for at most that long. pageReady and pageLoading
 * decide whether loadGift must load the page, and animating decides whether loadGift may start
 * playback itself.
 */
package cn.v6.garnetro.widgets.phone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.utils.LogUtils;

import com.google.gson.Gson;

import java.util.LinkedList;

/**
 * Transparent web view over the room that plays H5 gift animations. loadGift hands the gift (as
 * JSON) to the gift page's playGift; the page reports back through window.appAndroid. A gift
 * whose animation does not complete in time is reported as timed out.
 */
public class GiftWebview extends WebView {

    private static final String TAG = "GiftWebview";
    /**
     * Time in milliseconds to wait for animComplete or animError before the current gift is given
     * up.
     */
    private static final long ANIM_TIMEOUT = 15000;

    /**
     * Main-looper handler. The timeout runs on it, and the bridge callbacks are moved onto it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * JSON of gifts not yet started, oldest first.
     */
    private final LinkedList<String> pending = new LinkedList<>();
    private final Gson gson = new Gson();
    private boolean pageReady;
    private boolean pageLoading;
    private boolean animating;
    private Callback callback;

    /**
     * Fires when the current animation has not reported back within ANIM_TIMEOUT. It reports the
     * timeout and starts the next gift, or clears animating if none is left.
     */
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (callback != null) {
                callback.animTimeout();
            }
            playPending();
        }
    };

    public GiftWebview(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public GiftWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // Lets media in the page start without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Exposes GiftJavascript to the page as window.appAndroid.
        addJavascriptInterface(new GiftJavascript(), "appAndroid");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once the page has loaded, gifts queued during the load start playing.
                pageLoading = false;
                pageReady = true;
                playPending();
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Plays the gift's animation; the gift page is loaded first when needed.
     */
    public void loadGift(Gift gift) {
        if (gift == null) {
            return;
        }
        // The gift is always queued first; whether it starts now depends on the page state.
        pending.add(gson.toJson(gift));
        if (pageReady) {
            if (!animating) {
                playPending();
            }
        } else if (!pageLoading && UrlStrs.URL_RADIO_BASE != null) {
            pageLoading = true;
            loadUrl(UrlStrs.URL_RADIO_BASE + "/csjs/dt/dist/index.html#/gift");
        }
    }

    private void playPending() {
        // poll returns null on an empty queue, which ends the run of animations.
        String json = pending.poll();
        if (json == null) {
            animating = false;
            return;
        }
        animating = true;
        // The guard skips the call when the page defines no playGift, leaving only the timeout to
        // move the queue on. The JSON is passed as a JavaScript object literal.
        evaluateJavascript("window.playGift && window.playGift(" + json + ")", null);
        // Any earlier timer is removed before a new one is armed, so only the latest gift is
        // timed.
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, ANIM_TIMEOUT);
    }

    /**
     * Stops the animation on the page and drops the gifts not yet played.
     */
    public void cleanLoadGiftAnimation() {
        // With the queue and the timer dropped, no further gift starts until loadGift is called
        // again. The page is only told to clear when it has loaded.
        pending.clear();
        animating = false;
        handler.removeCallbacks(timeout);
        if (pageReady) {
            evaluateJavascript("window.cleanGift && window.cleanGift()", null);
        }
    }

    /**
     * Unloads the gift page before the view is destroyed.
     */
    public void uploadService() {
        cleanLoadGiftAnimation();
        // Resetting both flags makes the next loadGift load the gift page afresh.
        pageReady = false;
        pageLoading = false;
        loadUrl("about:blank");
    }

    /**
     * Page callbacks, run on the UI thread.
     */
    private class GiftJavascript {

        @JavascriptInterface
        public void animStart() {
            // WebView calls bridge methods off the UI thread, so each one posts its work to the
            // main handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.animStart();
                    }
                }
            });
        }

        @JavascriptInterface
        public void animCount(final int total, final int remain) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.animCount(total, remain);
                    }
                }
            });
        }

        @JavascriptInterface
        public void animComplete() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Cancelling first keeps a stale timeout from reporting animTimeout later,
                    // after the queue has run dry.
                    handler.removeCallbacks(timeout);
                    if (callback != null) {
                        callback.animComplete();
                    }
                    playPending();
                }
            });
        }

        @JavascriptInterface
        public void animReStart() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.animReStart();
                    }
                }
            });
        }

        @JavascriptInterface
        public void animError(final String params) {
            // Logged at once on the bridge thread. The callback and the next gift follow on the UI
            // thread.
            LogUtils.e(TAG, "animError: " + params);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacks(timeout);
                    if (callback != null) {
                        callback.animError(params);
                    }
                    playPending();
                }
            });
        }
    }

    /**
     * Progress of the H5 gift animations. Only the completion must be handled.
     */
    public interface Callback {
        /**
         * The only method without a default, so every implementation must handle it.
         */
        void animComplete();

        default void animStart() {
        }

        default void animCount(int total, int remain) {
        }

        default void animReStart() {
        }

        default void animTimeout() {
        }

        default void animError(String paramsValue) {
        }
    }
}
