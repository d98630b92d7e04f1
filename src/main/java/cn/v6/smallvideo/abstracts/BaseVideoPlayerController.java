/*
 * Provides a base view for a video player controller, with a periodic progress timer built on
 * RxJava that calls the subclass's updateProgress on the main thread every 100 ms until cancelled.
 * Subclasses supply progress, reset, length and play-state handling. startUpdateProgressTimer
 * cancels any timer it already holds before starting a new one, so this class keeps at most one
 * timer subscription. The player is attached through setVideoPlayer and kept in mVideoPlayer for
 * subclasses.
 */
package cn.v6.smallvideo.abstracts;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;

import cn.v6.smallvideo.interfaces.ISmallVideoPlayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public abstract class BaseVideoPlayerController extends FrameLayout {


    /*
    update progress
     */

    private Disposable progressDisposable;
    /**
     * Becomes true only when the first tick is delivered, not when the timer is started, so
     * isCountDowning can report false briefly right after a start.
     */
    boolean countingDown = false;

    protected void startUpdateProgressTimer() {
        cancelUpdateProgressTimer();
        // 1073741823 ticks at 100 ms each last about 3.4 years, so the timer in practice runs
        // until cancelled; the emitted countdown value is ignored.
        progressDisposable = countdown(1073741823).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer o) throws Exception {
                countingDown = true;
                updateProgress();
            }
        });


    }

    /**
     * The null check lets this run when no timer exists, as happens on the first start.
     */
    protected void cancelUpdateProgressTimer() {
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }

        countingDown = false;
        progressDisposable = null;
    }

    protected boolean isCountDowning() {
        return countingDown;
    }


    /**
     * @param countdownTime countdown time
     */
    public Observable<Integer> countdown(int countdownTime) {
        if (countdownTime < 0)
            countdownTime = 0;
        final int countTime = countdownTime;
        return Observable.interval(0, 100,
                TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {

                    final int total = countTime;

                    @Override
                    public Integer apply(Long du) throws Exception {
                        return total - du.intValue();
                    }
                })
                .take(countTime + 1);
    }


    /**
     * 更新进度，包括seekBar、当前时间等的更新逻辑
     */
    protected abstract void updateProgress();

    public abstract void reset();


    /**
     * 设置播放时长
     */
    public abstract void setLength(long length);


    protected ISmallVideoPlayer mVideoPlayer;
    protected Context mContext;


    public BaseVideoPlayerController(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public void setVideoPlayer(ISmallVideoPlayer videoPlayer) {
        this.mVideoPlayer = videoPlayer;
    }

    /**
     * 播放状态发生变化回调
     */
    public abstract void onPlayStateChanged(int playState);

    public void showFirstFrame() {

    }
}
