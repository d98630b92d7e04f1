/*
 * Tracks when the logged-in user can claim a mobile star and shows an mm:ss countdown until then.
 * getMobileStarState asks MobileStarTimeEngine for the remaining seconds, and TimeEngineCallBack
 * posts a STATE_COUNT_DOWN message to the handler. handleMessage shows the text and hands the
 * remaining time to a single-thread executor, where updateCountDown posts the next message one
 * second later; once time runs out it sends STATE_RECEIVE instead. Login, logout and claim results
 * feed back into getMobileStarState or starState. Call detachEvent to drop pending messages,
 * unregister the observers and shut down the executor.
 */
package cn.v6.garnetro.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.engine.GainMobileStarsEngine;
import cn.v6.garnetro.engine.MobileStarTimeEngine;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.LoginEvent;
import cn.v6.garnetro.v6library.event.LogoutEvent;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MobileStarHelp {
    public static final int STATE_LOGOUT = 0;
    public static final int STATE_RECEIVE = 1;
    public static final int STATE_COUNT_DOWN = 2;
    public static final int STATE_NOT_RECEIVE = 3;

    /**
     * Holds one of the STATE_ constants. It is written by the handler path, the executor thread
     * and the engine callbacks, and its value is passed to the callback.
     */
    int starState;
    final WeakHandler handler;
    OnMobileStarCallback callback;
    private EventObserver loginObserver;
    private EventObserver logoutObserver;
    /**
     * Runs CountDownRunnable away from the handler's thread. Once detachEvent has shut it down,
     * handleMessage stops submitting ticks.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final CountDownRunnable countDownRunnable;
    final WeakReference<Activity> activityRef;
    private MobileStarTimeEngine timeEngine;
    private GainMobileStarsEngine gainEngine;
    /**
     * Lets TimeEngineCallBack skip showing the first server error whose code is not "203".
     */
    boolean firstError = true;

    public MobileStarHelp(Activity activity) {
        // The handler binds to the Looper of the constructing thread, so this helper must be built
        // on a thread that has one.
        handler = new WeakHandler(this);
        activityRef = new WeakReference<>(activity);
        createEngines();
        registerEvents();
        countDownRunnable = new CountDownRunnable(this);
    }

    public void setOnMobileStarCallback(OnMobileStarCallback callBack) {
        callback = callBack;
    }

    public void handleMessage(Message msg) {
        // Only STATE_RECEIVE and STATE_COUNT_DOWN are handled; messages with any other code are
        // ignored.
        switch (msg.what) {
            case STATE_RECEIVE:
                if (callback != null) {
                    callback.onMobileStarState(starState);
                }
                break;
            case STATE_COUNT_DOWN:
                String timeStr = (String) msg.obj;
                if (callback != null) {
                    callback.showCountDown(timeStr);
                }
                // arg1 holds the whole seconds left and is converted to milliseconds for the next
                // updateCountDown. The same runnable instance is reused for every tick.
                countDownRunnable.setRemainingMillis(msg.arg1 * 1000L);
                if (!executor.isShutdown()) {
                    executor.submit(countDownRunnable);
                }
                break;
        }
    }

    public void detachEvent() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The observers registered in the constructor are only detached here.
        EventManager.getDefault().detach(loginObserver, LoginEvent.class);
        EventManager.getDefault().detach(logoutObserver, LogoutEvent.class);
        executor.shutdown();
    }

    private void registerEvents() {
        loginObserver = new LoginEventObserver(this);
        logoutObserver = new LogoutEventObserver(this);
        EventManager.getDefault().attach(loginObserver, LoginEvent.class);
        EventManager.getDefault().attach(logoutObserver, LogoutEvent.class);
    }

    private void createEngines() {
        gainEngine = new GainMobileStarsEngine(new GainStarsCallBack(this));
        timeEngine = new MobileStarTimeEngine(new TimeEngineCallBack(this));
    }

    public void getMobileStarState() {
        // A logged-out user gets STATE_LOGOUT at once, without a request.
        if (UserInfoUtils.isLogin()) {
            timeEngine.getMobileStarCountDownTime();
        } else {
            starState = STATE_LOGOUT;
            if (callback != null) {
                callback.onMobileStarState(starState);
            }
        }
    }

    private void updateCountDown(long millisUntilFinished) {
        // temp is the time left after this tick. For example, 65000 ms gives "01:05" and, one
        // second later, a message with arg1 64; 1000 ms gives "00:01" with arg1 0; 0 ms gives temp
        // -1000, so STATE_RECEIVE is sent at once and the text is not shown.
        long temp = millisUntilFinished - 1000;
        String text = "";
        millisUntilFinished = millisUntilFinished / 1000;
        String minute = String.valueOf(millisUntilFinished / 60);
        String second = String.valueOf(millisUntilFinished % 60);
        // Values under ten are padded to two digits, and minute counts above 99 are shown in full.
        if (minute.length() == 1) {
            minute = "0" + minute;
        }
        if (second.length() == 1) {
            second = "0" + second;
        }
        text += minute + ":" + second;
        if (temp <= -1000) {
            starState = STATE_RECEIVE;
            handler.sendEmptyMessage(starState);
        } else {
            starState = STATE_COUNT_DOWN;
            Message message = Message.obtain();
            message.what = STATE_COUNT_DOWN;
            message.arg1 = (int) (temp / 1000);
            message.obj = text;
            handler.sendMessageDelayed(message, 1000);
        }
    }

    public void requestMobileStar(String roomid) {
        if (gainEngine != null) {
            gainEngine.getMobileStarWithRoom(roomid);
        }
    }

    /**
     * Holds the helper weakly so a queued tick does not keep the helper alive. remainingMillis
     * must be set before each submit.
     */
    private static class CountDownRunnable implements Runnable {
        private final WeakReference<MobileStarHelp> helpRef;
        private long remainingMillis;

        public CountDownRunnable(MobileStarHelp help) {
            helpRef = new WeakReference<>(help);
        }

        public void setRemainingMillis(long remainingMillis) {
            this.remainingMillis = remainingMillis;
        }

        @Override
        public void run() {
            MobileStarHelp help = helpRef.get();
            if (help != null) {
                help.updateCountDown(remainingMillis);
            }
        }
    }

    public interface OnMobileStarCallback {

        /**
         * 手机星星状态
         * 0：未登录
         * 1：可以领取
         * 2：倒计时中
         * 3：不能领取
         *
         * @param status 上面四种状态之一
         */
        void onMobileStarState(int status);

        /**
         * 显示倒计时
         *
         * @param str 倒计时文本（mm:ss）
         */
        void showCountDown(String str);
    }

    /**
     * Forwards each message to the helper while it is still reachable and drops it once the helper
     * has been collected.
     */
    public static class WeakHandler extends Handler {
        private final WeakReference<MobileStarHelp> helpRef;

        WeakHandler(MobileStarHelp help) {
            helpRef = new WeakReference<>(help);
        }

        @Override
        public void handleMessage(Message msg) {
            MobileStarHelp help = helpRef.get();
            if (help == null) return;
            help.handleMessage(msg);
        }
    }
}
