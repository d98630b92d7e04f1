package cn.v6.garnetro.presenter;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-wide state of the headline (top gift) contest: the countdown to the round's end and the
 * current top eight, fed from the chat socket (408 init / 135 round end / headline messages).
 * A view (the headline dialog) can listen through HeadLineView.
 */
public class HeadLinePresenter {

    public interface HeadLineView {
        /** Seconds left in the current round. */
        void onCountDown(long secondsLeft);

        /**
         * @param top8   current top eight
         * @param isInit full list from the headline init message
         * @param isEnd  the round just ended
         */
        void onTop8Changed(List<?> top8, boolean isInit, boolean isEnd);
    }

    private static volatile HeadLinePresenter instance;

    private HeadLineView view;
    private CountDownTimer timer;
    private long secondsLeft;
    private List<?> top8 = new ArrayList<Object>();

    private HeadLinePresenter() {
    }

    public static HeadLinePresenter getInstance() {
        if (instance == null) {
            synchronized (HeadLinePresenter.class) {
                if (instance == null) {
                    instance = new HeadLinePresenter();
                }
            }
        }
        return instance;
    }

    public void setView(HeadLineView view) {
        this.view = view;
        if (view != null) {
            view.onCountDown(secondsLeft);
            view.onTop8Changed(top8, true, false);
        }
    }

    public long getSecondsLeft() {
        return secondsLeft;
    }

    public List<?> getTop8() {
        return top8;
    }

    public void initCountDownTime(String seconds) {
        long value = 0;
        try {
            value = Long.parseLong(seconds == null ? "0" : seconds.trim());
        } catch (NumberFormatException ignored) {
        }
        initCountDownTime(value);
    }

    /** Restarts the countdown at seconds. */
    public void initCountDownTime(long seconds) {
        cancelTimer();
        secondsLeft = Math.max(0, seconds);
        if (view != null) {
            view.onCountDown(secondsLeft);
        }
        if (secondsLeft <= 0) {
            return;
        }
        timer = new CountDownTimer(secondsLeft * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                secondsLeft = millisUntilFinished / 1000L;
                if (view != null) {
                    view.onCountDown(secondsLeft);
                }
            }

            @Override
            public void onFinish() {
                secondsLeft = 0;
                if (view != null) {
                    view.onCountDown(0);
                }
            }
        };
        timer.start();
    }

    public void updateTop8Info(List<?> list, boolean isInit, boolean isEnd) {
        top8 = list == null ? new ArrayList<Object>() : list;
        if (view != null) {
            view.onTop8Changed(top8, isInit, isEnd);
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Leaving the room drops the state. */
    public void onDestroy() {
        cancelTimer();
        view = null;
        instance = null;
    }
}
