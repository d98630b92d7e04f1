/*
 * Counts down a fixed number of seconds on the main thread, reporting the seconds left on each
 * tick and then a finish callback. The Flowable is built once in the constructor. startTimer
 * subscribes to it and stopTimer disposes that subscription. The running flag follows both calls
 * and also natural completion.
 */
package cn.v6.garnetro.widgets;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Description 累计倒计时
 */
public class SixRoomTimer {

    private Flowable<Long> flowable;

    private Disposable disposable;
    OnCountDownTimerListener listener;
    private boolean running = false;


    /**
     * @param durationInSeconds 整个累计倒计时的时长 单位为秒
     */
    public SixRoomTimer(final long durationInSeconds) {
        // intervalRange emits 0 to duration-1, the first at once and then one per second, so the
        // listener sees duration down to 1; for 3 it gets 3, 2, 1 and then onFinish.
        flowable = Flowable.intervalRange(0, durationInSeconds, 0, 1, TimeUnit.SECONDS)
                .onBackpressureLatest().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (listener != null) {
                            listener.onNext(durationInSeconds - aLong);
                        }
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        running = false;
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }
                });
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    public void startTimer() {
        if (flowable != null) {
            // Each call subscribes anew, so the count restarts from the full duration.
            disposable = flowable.subscribe();
            running = true;
        }
    }

    public void stopTimer() {
        if (disposable != null) {
            disposable.dispose();
            running = false;
        }
    }

    public boolean isRunning() {
        return running;
    }

    public interface OnCountDownTimerListener {
        /**
         * Receives whole seconds remaining, computed as duration minus the tick index.
         */
        void onNext(long remainMilli);

        void onFinish();
    }
}
