/*
 * Measures how long a screen stays open in whole seconds and reports each piece, with the running
 * total, to StatisticManager.watchTimeStatistic. startTimer subscribes to a 60-second interval;
 * each tick reports 60 and moves startTime forward, and stopTimer reports the seconds since the
 * last tick or start. timerStarted keeps a second startTimer from opening a second interval, and
 * destrotyTimer reports through stopTimer before zeroing the total.
 */
package cn.v6.garnetro.v6library.statistic;

import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 在某个界面停留的时长统计
 * 用法：startTimer() 开始计时，每60s上报一次
 * stopTimer() 停止计时，累加并上报本段时长
 * destrotyTimer() 停止计时，上报后清零总时长
 */
public class RxDurationStatistic {
    public static final String TAG = "RxDurationStatistic";

    final String mode;
    private String page;
    private boolean timerStarted;//标记计时是否开启
    Disposable disposable;
    /**
     * Running seconds across start/stop cycles; only destrotyTimer resets it.
     */
    long totalDuration;//总时长

    long startTime;// 计时开始时间
    public RxDurationStatistic(String mode) {
        this.mode = mode;
    }

    /**
     * 开始计时，每60s上报一次
     *
     * @param page
     * @param click
     * @param module
     */
    public void startTimer(String page, final String click, final String module) {
        if (timerStarted) {
            LogUtils.e("Timer", "---startTimer()---isStartTimer---");
            return;
        }
        LogUtils.e("Timer", "---startTimer()---");
        timerStarted = true;
        this.page = page;
        // The first tick comes 60 s after subscription and then every 60 s, so a visit shorter
        // than a minute is reported only by stopTimer.
        Observable.interval(60, 60, TimeUnit.SECONDS)
                .compose(RxSchedulersUtil.rxSchedulerHelperMain())
                .subscribe(new Observer(){

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        startTime = System.currentTimeMillis();
                        RxDurationStatistic.this.disposable = disposable;
                    }

                    @Override
                    public void onNext(Object o) {
                        accumulateMinute((Long)o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void accumulateMinute(Long tick) {
                        // Moving startTime here keeps stopTimer from counting the same minute
                        // twice.
                        startTime = System.currentTimeMillis();
                        totalDuration = totalDuration + 60;
                        StatisticManager.getInstance().watchTimeStatistic(click, module, mode, page, 60, totalDuration);
                    }
                });
    }

    /**
     * 停止计时，累加距上次上报以来的时长并上报
     *
     * @param click
     * @param module
     */
    public void stopTimer(String click, String module) {
        if(disposable != null){
            disposable.dispose();
        }
        LogUtils.e("Timer", "--- stopTimer() ---");
        if (!timerStarted) {
            LogUtils.e("Timer", "--- stopTimer() --- !isStartTimer ----");
            return;
        }
        timerStarted = false;
        long time = System.currentTimeMillis();
        // Integer division drops fractions: with ticks at 60 and 120 s (total 120), a stop at
        // 150.9 s gives duration 30 and total 150.
        long duration = (time - startTime)/1000;

        this.totalDuration += duration;

        //统计
        StatisticManager.getInstance().watchTimeStatistic(click, module, mode, page, duration, totalDuration);

    }

    /**
     * 停止计时并清零总时长
     */
    public void destrotyTimer(String click, String module) {
        // stopTimer has already reported the final piece with the old total before the reset.
        stopTimer(click, module);
        timerStarted = false;
        totalDuration = 0;
    }


}
