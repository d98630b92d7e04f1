/*
 * Provides the record button panel for a video recorder, driving a small state machine of DEAULT,
 * DISABLED, RECORDING and PAUSE_RECORD through taps on the take button. A first tap plays a scale
 * animation, then asks the OnRecControllerListener to start and begins a 100 ms main-thread poll
 * of listener.getReTime() that feeds the round progress bar; later taps alternate between pause
 * (listener.onStop) and resume (listener.onStart). Recording ends through the complete button, the
 * confirmed back dialog, or the polled time reaching 200, and each of these goes through
 * performRecordcomplete, which notifies the listener and resets the panel. The poll subscription
 * lives in a CompositeDisposable that is cleared on pause, completion and window detach, and is
 * re-created on attach while the status is still RECORDING.
 */
package cn.v6.smallvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.widget.RoundProgressBar;
import cn.v6.smallvideo.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class RecControllerView extends FrameLayout implements View.OnClickListener {

    final String TAG = "**********J4A"+RecControllerView.class.getName();

    private FrameLayout recordTakeLayout;
    private TextView cancelView;
    private ImageView recordBack;
    private TextView completeView;
    /**
     * Set through setOnRecControllerListener and may be null until then.
     */
    OnRecControllerListener listener;

    private Context context;

    /**
     * Where the take button stands; DISABLED covers the span while the start animation runs, and
     * it stays set if the listener refuses to start.
     */
    private enum RecStatus {
        /**
         * 未开始
         */
        DEAULT,
        /**
         * 正在计时
         */
        RECORDING,
        /**
         * 暂停
         */
        PAUSE_RECORD,
        /**
         * 开始动画播放中
         */
        DISABLED;
    }

    private RecStatus recStatus = RecStatus.DEAULT;
    private ImageView recordTakeIcon;
    RoundProgressBar roundProgressBar;
    /**
     * Last value polled from listener.getReTime(); it is compared against 50 to show the complete
     * button on pause and against 200 to end recording.
     */
    long recordCount;

    /**
     * Holds the tick subscription from startTimer; clear() disposes it while leaving the composite
     * usable for the next startTimer.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    private Animation scaleAnimation;

    public RecControllerView(Context context) {
        super(context);
        init(context);
    }

    public RecControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflation must come before findViews, which needs the children, and setDefaultViewState
     * needs the views found there.
     */
    private void init(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_rec, this, true);
        findViews();
        bindClickListeners();

        setDefaultViewState();

        recordCount = 0;
    }

    private void bindClickListeners() {
        cancelView.setOnClickListener(this);
        recordTakeLayout.setOnClickListener(this);
        completeView.setOnClickListener(this);
        recordBack.setOnClickListener(this);

    }

    private void findViews() {
        cancelView = (TextView) findViewById(R.id.record_cancel);
        recordTakeLayout = (FrameLayout) findViewById(R.id.record_take);
        recordTakeIcon = (ImageView) findViewById(R.id.record_take_iv);
        roundProgressBar = (RoundProgressBar) findViewById(R.id.take_process);
        completeView = (TextView) findViewById(R.id.record_complete);
        recordBack = (ImageView) findViewById(R.id.record_back);

        cancelView.setText(R.string.rec_room_return);

        // Loaded once and reused for every start tap.
        scaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.record_scale_animation);
    }

    /**
     * Returns the panel to its idle look: only the take button shows, with its default background
     * and zero progress; the back icon is left as it is.
     */
    private void setDefaultViewState() {
        cancelView.setVisibility(View.INVISIBLE);

        recordTakeLayout.setVisibility(View.VISIBLE);
        completeView.setVisibility(View.INVISIBLE);

        recordTakeLayout.setBackgroundResource(R.drawable.record_take_default_bg);
        roundProgressBar.setProgress(0);
    }

    /**
     * Toggles only the take icon; GONE also removes it from layout, unlike the INVISIBLE used for
     * the side buttons.
     */
    public void showTakeProcess(boolean isShow) {
        int vis = isShow ? View.VISIBLE : View.GONE;

        recordTakeIcon.setVisibility(vis);

    }

    public RecStatus getRecStatus() {
        return recStatus;
    }

    /**
     * Cancel and back both open the confirmation; only the take button is debounced, so a quick
     * second tap cannot toggle twice.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.record_cancel || id == R.id.record_back) {
            showBackDialog();
        } else if (id == R.id.record_take) {

            if (FastDoubleClickUtil.isFastDoubleClick()) {
                return;
            }

            toggleRecording();
        } else if (id == R.id.record_complete) {
            performRecordcomplete(true, true);
        }

    }

    /**
     * Confirming ends the recording as not completed and not manual, through
     * listener.onComplete(false, false), and then resets; cancelling leaves everything as it was.
     */
    private void showBackDialog() {

        new DialogUtils(context).createConfirmDialog(1,
                context.getResources().getString(R.string.InfoAbout),
                context.getResources().getString(R.string.rec_video_record_back_tip),
                context.getResources().getString(R.string.small_video_cancel),
                context.getResources().getString(R.string.small_video_ok),

                new DialogUtils.DialogListener() {
                    @Override
                    public void positive(int flag) {
                        performRecordcomplete(false, false);
                    }

                    @Override
                    public void negative(int flag) {
                    }
                }).show();
    }

    /**
     * Each tap advances the state: RECORDING pauses; PAUSE_RECORD asks the listener to resume and,
     * if it refuses, logs and stays paused; any other state plays the start animation and waits in
     * DISABLED until it ends.
     */
    private synchronized void toggleRecording() {
        if (RecStatus.RECORDING.equals(recStatus)) {
            pauseRecording();
        } else if (RecStatus.PAUSE_RECORD.equals(recStatus)) {// 二次进来
            boolean ret = listener.onStart();
            if (!ret) {
                LogUtils.d(TAG, "recStatusChange : error -1");//录制错误
                return;
            }

            hideButtons();

            startTimer();

        } else {
            recordTakeIcon.startAnimation(scaleAnimation);

            // Set right away so the panel sits in DISABLED while the animation runs.
            recStatus = RecStatus.DISABLED;

            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                    LogUtils.d(TAG, "onAnimationStart : ");
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                    LogUtils.d(TAG, "onAnimationRepeat");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    LogUtils.d(TAG, "onAnimationEnd : ");
                    // Starting happens only once the scale animation has finished.
                    updateRecordStartView();
                }
            });

        }
    }

    /**
     * Status changes first, then the complete button may appear, then ticks stop before the
     * listener is told to stop, so no further progress update follows onStop.
     */
    private void pauseRecording() {
        recStatus = RecStatus.PAUSE_RECORD;

        updatePauseViews();

        stopTimer();

        if (listener != null) {
            listener.onStop();
        }
    }

    /**
     * Example: a pause with recordCount 49 keeps complete hidden, while 50 or more shows it, so a
     * short clip cannot be completed from the pause screen.
     */
    private void updatePauseViews() {

        cancelView.setVisibility(View.VISIBLE);

        if (recordCount < 50) {
            completeView.setVisibility(View.INVISIBLE);
        } else {
            completeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The recording background is applied even if onStart returns false, but the timer starts only
     * on true; on false recStatus stays DISABLED, so the next tap replays the animation and
     * retries. With no listener it returns early, also leaving DISABLED.
     */
    void updateRecordStartView() {
        if (listener == null) {
            return;
        }

        boolean ret = listener.onStart();

        recordTakeLayout.setBackgroundResource(R.drawable.record_take_recording_bg);

        if (ret) {
            startTimer();
        }

        hideButtons();
    }

    void hideButtons() {
        cancelView.setVisibility(View.INVISIBLE);
        completeView.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets RECORDING before subscribing, then ticks every 100 ms after a first 100 ms delay;
     * observeOn hands each tick to the main thread so the views can be touched.
     */
    void startTimer() {
        LogUtils.d(TAG, "startTimer");
        recStatus = RecStatus.RECORDING;

        Observable.interval(100, 100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registering here lets stopTimer dispose this subscription.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        onTimerTick(aLong);

                    }

                    private void onTimerTick(@NonNull Long time) {
                        if (listener == null) {
                            return;
                        }
                        // Progress comes from the listener's own time, not from the tick count, so
                        // time spent paused does not add to it.
                        recordCount = listener.getReTime();

                        LogUtils.e(TAG, "mRecordCount --- > " + recordCount);

                        roundProgressBar.setProgress((int) recordCount);

                        // For instance, a reading of 200 or more ends the recording as completed
                        // and manual, which also clears this subscription so ticking stops.
                        if (recordCount >= 200) {
                            performRecordcomplete(true, true);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Clearing here ends polling, but recStatus is left as RECORDING.
                        stopTimer();
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.e(TAG, "----onComplete()---");
                        performRecordcomplete(true, true);
                    }
                });
    }

    /**
     * With no subscription registered this has no effect.
     */
    void stopTimer() {
        disposables.clear();
    }

    /**
     * Notifies the listener first, then schedules reset() 5 ms later on the main thread and clears
     * the ticks at once; the reset timer is not added to disposables, so this stopTimer call does
     * not cancel it.
     */
    public void performRecordcomplete(boolean isCompleted, boolean isManual) {
        if (listener != null) {
            listener.onComplete(isCompleted, isManual);
        }

        Observable.timer(5, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        resetRecord(aLong);
                    }

                    private void resetRecord(@NonNull Long aLong) throws Exception {
                        reset();
                    }
                });

        stopTimer();
    }

    /**
     * Puts status and count back to their start values and redraws the idle panel.
     */
    void reset() {
        recStatus = RecStatus.DEAULT;
        recordCount = 0;

        setDefaultViewState();
    }

    public void setOnRecControllerListener(OnRecControllerListener listener) {
        this.listener = listener;
    }

    /**
     * onStart's boolean decides whether ticking begins, getReTime is polled on each tick while
     * recording, and onComplete's second argument receives the isManual flag from
     * performRecordcomplete.
     */
    public interface OnRecControllerListener {

        /**
         * 开始录制时调用
         *
         * @return 操作成功返回true
         */
        boolean onStart();

        /**
         * 录制完成时调用
         */
        int onComplete(boolean isCompleted, boolean end);

        /**
         * 停止录制时调用
         */
        int onStop();

        /**
         * 获取实时摄像头录制时间
         *
         * @return 返回record time
         */
        long getReTime();

        void onCance();
    }

    /**
     * Detach clears the tick subscription but keeps RECORDING, so reattaching resumes polling.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.d(TAG, "onAttachedToWindow : ");
        if (RecStatus.RECORDING.equals(recStatus)) {
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();

        LogUtils.d(TAG, "onDetachedFromWindow : ");
    }

    /**
     * Back presses get the same confirmation as the back and cancel buttons.
     */
    public void onBackPressed() {
        showBackDialog();
    }
}
