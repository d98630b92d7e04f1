/*
 * Drives the small-video recording screen: a capture button starts, pauses and resumes a recording
 * through an injected StreamRecorderHandler, while a 50 ms RxJava timer fills a round progress bar
 * and ends the take after at most 400 ticks. A private RecordStatus value decides what each tap on
 * the capture button does, and the layout helpers switch which controls are visible for idle,
 * recording and paused states. Finishing stops the recorder, hands the saved file path to
 * VideoPublishActivity and then resets the state. Cancel or confirmed back navigation delete the
 * file instead. setRecorder must be called before the fragment resumes, because onResume uses the
 * recorder straight away.
 */
package cn.v6.smallvideo.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.packageconfig.PackageConfigUtils;
import cn.v6.garnetro.v6library.utils.DialogFragmentUtil;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.bitmap.SaveFileUtils;
import cn.v6.garnetro.v6library.widget.RoundProgressBar;
import cn.v6.garnetro.v6streamer.BeautyTrackInterface;
import cn.v6.garnetro.v6streamer.RecorderConfig;
import cn.v6.garnetro.v6streamer.StreamRecorderHandler;
import cn.v6.garnetro.v6streamer.ui.BeautyDialogFragment;
import cn.v6.garnetro.v6streamer.ui.ISticker;
import cn.v6.garnetro.v6streamer.ui.StickerDialog;
import cn.v6.smallvideo.R;
import cn.v6.smallvideo.activity.VideoPublishActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Hosts the recording controls and also receives sticker choices from StickerDialog through
 * ISticker.
 */
public class RecordFragment extends BaseFragment implements View.OnClickListener, ISticker {

    static final String TAG = "RecordFragment";

    private ConstraintLayout takeRoot;
    private ImageView backButton;
    private TextView cameraButton;
    private TextView flashModeButton;
    private TextView beautyButton;
    private TextView stickerButton;
    private TextView cancelButton;
    FrameLayout takeLayout;
    private ImageView takeImage;
    private TextView completeButton;
    RoundProgressBar progressBar;

    /**
     * Injected from outside through setRecorder; every preview, camera, flash, beauty, sticker and
     * recording call goes through it.
     */
    StreamRecorderHandler recorder;

    private StickerDialog stickerDialog;

    /**
     * Absolute path of the current take's mp4, set when a new take starts; null or empty before
     * the first take, in which case deleteVideoFile does nothing.
     */
    String videoSavePath;

    private Animation scaleAnimation;

    /**
     * Number of 50 ms ticks the next timer run may emit: 400 (20 seconds) for a fresh take, and
     * shrunk by pauseRecording so the total across pauses stays under that limit.
     */
    private long recordDuration = 400;

    /**
     * Ticks counted since the take began; it keeps growing across pause and resume and only
     * returns to 0 in resetRecordState.
     */
    long progressTicks = 0;

    /**
     * Holds the progress timer subscriptions; clear() is used rather than dispose(), so the
     * container stays usable for the next startRecording.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Starts idle; see performTake for how each status changes what the capture button does.
     */
    private RecordStatus status = RecordStatus.DEAULT;

    public static RecordFragment newInstance() {
        return new RecordFragment();
    }

    public void setRecorder(StreamRecorderHandler recorder) {
        this.recorder = recorder;
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_small_video_record, container, false);
        return rootView;
    }

    /**
     * Views are looked up here rather than in onCreateView, so the listeners and the idle layout
     * are set only once the activity exists.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        bindListeners();
        resetLayout();
    }

    /**
     * Resumes the camera preview before refreshing the flash icon, so the icon reflects the
     * recorder's current camera and flash state.
     */
    @Override
    public void onResume() {
        LogUtils.d(TAG, "onResume");
        recorder.resumePreview();
        initPreview();
        super.onResume();

    }

    /**
     * Leaving the screen while recording pauses the take, so the timer stops and the progress is
     * kept for a later resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d(TAG, "onPause");
        recorder.pausePreview();
        if (status.equals(RecordStatus.RECORDING)) {
            pauseRecording();
        }
    }

    /**
     * Public entry for the host activity's back key; it always discards the current file, without
     * the confirmation that handleBack shows.
     */
    public void onBackPressed() {
        deleteVideoFile();
        getActivity().finish();
    }

    /**
     * Dismisses the sticker dialog, cancels the capture animation and clears any running progress
     * timer, so no tick or animation callback reaches a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissStickerDialog();
        scaleAnimation.cancel();
        disposeTimer();
    }

    /**
     * Runs the icon update through RxSchedulersUtil's UI-thread task, so view changes happen on
     * the main thread.
     */
    public void initPreview() {
        RxSchedulersUtil.<Object>doOnUiThread(new RxSchedulersUtil.UITask<Object>() {

            @Override
            public void doOnUIThread() {
                updateFlashIcon();
            }
        });

    }

    private void initViews() {
        takeRoot = (ConstraintLayout) rootView.findViewById(R.id.record_take_root);
        backButton = (ImageView) rootView.findViewById(R.id.record_back);
        cameraButton = (TextView) rootView.findViewById(R.id.record_camera);
        flashModeButton = (TextView) rootView.findViewById(R.id.record_flash_mode);
        beautyButton = (TextView) rootView.findViewById(R.id.record_beauty);
        stickerButton = (TextView) rootView.findViewById(R.id.record_stick);
        cancelButton = (TextView) rootView.findViewById(R.id.record_cancel);
        takeLayout = (FrameLayout) rootView.findViewById(R.id.record_take);
        takeImage = (ImageView) rootView.findViewById(R.id.record_take_iv);
        completeButton = (TextView) rootView.findViewById(R.id.record_complete);
        progressBar = (RoundProgressBar) rootView.findViewById(R.id.take_process);

        scaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.record_scale_animation);

    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        flashModeButton.setOnClickListener(this);
        beautyButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        takeLayout.setOnClickListener(this);
        completeButton.setOnClickListener(this);
    }

    /**
     * Clicks that arrive while the activity is finishing are ignored. Only the capture button is
     * debounced against fast double taps, because a second tap would otherwise pause or restart a
     * take at once.
     */
    @Override
    public void onClick(View view) {
        if (getActivity().isFinishing()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.record_back) {
            handleBack();
        } else if (id == R.id.record_camera) {
            switchCamera();
        } else if (id == R.id.record_flash_mode) {
            toggleFlashMode();
        } else if (id == R.id.record_beauty) {
            showBeautyDialog();
        } else if (id == R.id.record_stick) {
            showStickerDialog();
        } else if (id == R.id.record_cancel) {
            performCancel();
        } else if (id == R.id.record_complete) {
            finishRecording();
        } else if (id == R.id.record_take) {
            if (FastDoubleClickUtil.isFastDoubleClick()) {
                return;
            }
            performTake();
        }

    }

    /**
     * In the idle state nothing has been recorded, so the screen closes without asking. In any
     * other state a confirm dialog appears; only the positive choice deletes the file and closes,
     * and the negative one leaves everything as it was.
     */
    private void handleBack() {
        if (status.equals(RecordStatus.DEAULT)) {
            getActivity().finish();
            deleteVideoFile();
            getActivity().finish();

        } else {
            new DialogUtils(getActivity()).createConfirmDialog(1, getActivity().getResources().getString(R.string.InfoAbout),
                    getActivity().getResources().getString(R.string.small_video_record_back_tip),
                    getActivity().getResources().getString(R.string.small_video_cancel),
                    getActivity().getResources().getString(R.string.small_video_ok), new DialogUtils.DialogListener() {
                        @Override
                        public void positive(int type) {
                            deleteVideoFile();
                            getActivity().finish();
                        }

                        @Override
                        public void negative(int type) {

                        }
                    }).show();
        }
    }

    void deleteVideoFile() {
        if (!TextUtils.isEmpty(videoSavePath)) {
            File file = new File(videoSavePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Throws away the take: the file is deleted, the recorder stopped and status, tick count and
     * layout go back to the idle values.
     */
    private void performCancel() {
        deleteVideoFile();
        recorder.stop();
        LogUtils.d(TAG, "performCancel=====mVideoSavePath---" + videoSavePath);
        resetRecordState();
    }

    private void toggleFlashMode() {
        recorder.changeFlashMode();
        updateFlashIcon();
    }

    private void switchCamera() {
        recorder.changeCamera();
    }


    /**
     * The front camera gets a disabled flash icon and the button is disabled. The back camera
     * shows an open or closed selector that matches the recorder's flash state.
     */
    void updateFlashIcon() {
        Drawable drawable;
        if (recorder.isFrontCamera()) {
            drawable = getResources().getDrawable(R.drawable.record_camera_flash_disabled);
            flashModeButton.setEnabled(false);
        } else {
            if (recorder.isFlashModeOn()) {
                drawable = getResources().getDrawable(R.drawable.record_flash_open_selector);
            } else {
                drawable = getResources().getDrawable(R.drawable.record_flash_close_selector);
            }
            flashModeButton.setEnabled(true);
        }
        // setCompoundDrawables uses the drawable's bounds as they are, so they are set to its
        // minimum size first; without this the icon would not be drawn at a usable size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        flashModeButton.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Opens a new beauty dialog on every tap; each parameter map it reports is passed straight to
     * the recorder. The capture controls are hidden while it is shown.
     */
    private void showBeautyDialog() {
        BeautyDialogFragment beautyDialogFragment = BeautyDialogFragment.newInstance(R.color.white);
        beautyDialogFragment.setBeautyInterface(new BeautyTrackInterface() {
            @Override
            public void setBeautyParm(HashMap<String, Integer> beautifyParam) {
                recorder.setBeautifyParam(beautifyParam);
            }

            @Override
            public void stopTrackingBeauty() {

            }
        });
        beautyDialogFragment.setCancelable(true);
        DialogFragmentUtil.showDialog(getActivity(), beautyDialogFragment);
        hideControls();
    }

    /**
     * The sticker dialog is created once and reused. Its dismiss listener brings the capture
     * controls back after hideControls removed them.
     */
    private void showStickerDialog() {
        if (stickerDialog == null) {
            stickerDialog = new StickerDialog(getActivity(), this);
        }
        stickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showControls();
            }
        });
        stickerDialog.show();
        hideControls();
    }

    private void hideControls() {
        takeRoot.setVisibility(View.GONE);
    }

    void showControls() {
        takeRoot.setVisibility(View.VISIBLE);
    }


    /**
     * Applies the chosen sticker to the recorder's output, passing 0 as the first argument.
     */
    @Override
    public void onItemSelect(String stickerId, String stickerPath) {
        recorder.changSticker(0, stickerId, stickerPath);

    }

    @Override
    public void onGiftItemSelect(String giftId, String giftName) {

    }

    /**
     * Clears the dialog's selection even when it is not showing, then dismisses it only if it is
     * still on screen.
     */
    private void dismissStickerDialog() {
        if (stickerDialog != null) {
            stickerDialog.clearSelectState();
            if (stickerDialog.isShowing()) {
                stickerDialog.dismiss();
            }
        }
    }

    public void onDiaglogDismiss() {
        showControls();
    }

    /**
     * Capture button state machine. DISABLED: a "preparing" toast and nothing else. RECORDING:
     * pause. PAUSE_RECORD: resume the recorder and restart the timer. Idle: play the scale
     * animation and lock the button as DISABLED until the recorder reports that it has started.
     */
    private void performTake() {
        LogUtils.d(TAG, "performTake=====" + status);
        if (status.equals(RecordStatus.DISABLED)) {
            ToastUtils.showToast(getString(R.string.small_video_record_prepare));
            return;
        }
        if (status.equals(RecordStatus.RECORDING)) {
            pauseRecording();
        } else if (status.equals(RecordStatus.PAUSE_RECORD)) {
            recorder.resume();
            showRecordingLayout();
            startRecording();
        } else {
            takeImage.startAnimation(scaleAnimation);
            // Set before the animation ends so that taps during the animation and recorder
            // start-up fall into the DISABLED branch.
            status = RecordStatus.DISABLED;
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Each take gets a new file named after the current time in milliseconds,
                    // under a "video" folder below the SD root and the package's small-video path.
                    videoSavePath = SaveFileUtils.getRootFilePathOnSD() +
                            PackageConfigUtils.getSmallVideoPath() +
                            "video" +
                            File.separator +
                            System.currentTimeMillis() +
                            ".mp4";
                    // The parent folder is created when missing, so the recorder can write the
                    // file there.
                    File saveFile = new File(videoSavePath).getParentFile();
                    if (saveFile != null && !saveFile.exists()) {
                        saveFile.mkdirs();
                    }


                    RecorderConfig config = new RecorderConfig(videoSavePath);
                    config.bitRate = 2000000;
                    config.setOutputformat(1);
                    // Any running session is stopped before the new config is started, so only one
                    // recording is active.
                    recorder.stop();
                    recorder.start(config, null);
                    takeLayout.setBackgroundResource(R.drawable.record_take_recording_bg);

                    // Recording only becomes RECORDING when the recorder's onStart arrives. The
                    // callback is sent to the UI thread because it starts the timer and changes
                    // views.
                    recorder.setFormatCallBack(new StreamRecorderHandler.FormatCallBack() {
                        @Override
                        public void onStart() {
                            RxSchedulersUtil.<Object>doOnUiThread(new RxSchedulersUtil.UITask<Object>() {

                                @Override
                                public void doOnUIThread() {
                                    startRecording();
                                    showRecordingLayout();
                                }


                            });
                        }
                    });

                    LogUtils.d(TAG, "performTake=====mVideoSavePath---" + videoSavePath);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        }
    }

    /**
     * Stops the timer and shortens the next run. Example: pausing at 120 ticks gives 400 - 120 - 2
     * = 278 ticks, so the take can run to 398 ticks in total.
     */
    private void pauseRecording() {
        status = RecordStatus.PAUSE_RECORD;
        showPausedLayout();
        recorder.pasue();
        disposeTimer();
        recordDuration = 400 - progressTicks - 2;
    }

    /**
     * Emits every 50 ms after a 50 ms delay and stops after recordDuration emissions. Ticks are
     * handled on the main thread, so progressTicks and the progress bar are only changed there.
     */
    void startRecording() {
        status = RecordStatus.RECORDING;
        Observable.interval(50, 50, TimeUnit.MILLISECONDS)
                .take(recordDuration)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Object progress) {
                        updateProgress((Long) progress);
                    }

                    // The emitted value is ignored and the field is counted instead, so progress
                    // carries on across pauses. The bar goes from 0 to 200: 150 ticks show as 75.
                    public void updateProgress(@NonNull Long progress) {
                        progressTicks++;//50ms 滴答一次
                        progressBar.setProgress((int) progressTicks / 2);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        disposeTimer();
                    }

                    // Reached when the tick budget runs out, so the take ends by itself. The bar
                    // is set to full, because a take resumed after a pause stops a little short of
                    // 400 ticks.
                    @Override
                    public void onComplete() {
                        LogUtils.d(TAG, "onComplete---" + progressTicks);
                        finishRecording();
                        progressBar.setProgress(200);
                        disposeTimer();
                    }
                });

    }

    /**
     * Idle layout: setup buttons shown, cancel and complete hidden, default capture background and
     * an empty bar.
     */
    private void resetLayout() {
        backButton.setVisibility(View.VISIBLE);
        cameraButton.setVisibility(View.VISIBLE);
        flashModeButton.setVisibility(View.VISIBLE);
        beautyButton.setVisibility(View.VISIBLE);
        stickerButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
        takeLayout.setVisibility(View.VISIBLE);
        takeLayout.setBackgroundResource(R.drawable.record_take_default_bg);
        completeButton.setVisibility(View.GONE);
        progressBar.setProgress(0);
    }

    /**
     * While recording only the capture button stays visible, and it shows the recording
     * background.
     */
    void showRecordingLayout() {
        backButton.setVisibility(View.GONE);
        cameraButton.setVisibility(View.GONE);
        flashModeButton.setVisibility(View.GONE);
        beautyButton.setVisibility(View.GONE);
        stickerButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        takeLayout.setVisibility(View.VISIBLE);
        takeLayout.setBackgroundResource(R.drawable.record_take_recording_bg);
        completeButton.setVisibility(View.GONE);
    }

    /**
     * Paused layout: setup controls and cancel come back. Complete appears only after 100 ticks (5
     * seconds); INVISIBLE still keeps its space in the layout.
     */
    private void showPausedLayout() {
        backButton.setVisibility(View.VISIBLE);
        cameraButton.setVisibility(View.VISIBLE);
        flashModeButton.setVisibility(View.VISIBLE);
        beautyButton.setVisibility(View.VISIBLE);
        stickerButton.setVisibility(View.VISIBLE);
        takeLayout.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        if (progressTicks < 100) {
            //5秒
            completeButton.setVisibility(View.INVISIBLE);
        } else {
            completeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops the recorder so the file is complete before its path is sent to the publish screen.
     * The state is reset on the main thread after a 5 ms timer.
     */
    void finishRecording() {
        recorder.stop();
        VideoPublishActivity.startSelf(getActivity(), videoSavePath, "1");
        Observable.timer(5, TimeUnit.MILLISECONDS).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                resetRecordState();
            }
        });
    }

    /**
     * Puts status, tick budget, tick count and layout back to the idle values. It does not delete
     * the file or stop the recorder; callers do that when needed.
     */
    void resetRecordState() {
        status = RecordStatus.DEAULT;
        recordDuration = 400;
        progressTicks = 0;
        resetLayout();
    }

    void disposeTimer() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    /**
     * DISABLED covers the time from the first capture tap until the recorder reports onStart.
     */
    private enum RecordStatus {
        DEAULT, RECORDING, PAUSE_RECORD, DISABLED
    }

}
