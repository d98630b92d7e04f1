/*
 * A dialog that records a short MP3 voice clip while the user holds the record icon, lets them
 * preview that clip or an existing one, uploads it, and hands the resulting URL and duration to a
 * callback. onCreate binds views, fills the UI, creates the presenters and player, then wires
 * listeners; the agreement request can later replace the default 5 to 15 second limits. Touch
 * events drive recording through prepareRecording, startRecording and finishRecording, and the
 * Chronometer base serves as the elapsed-time source for the progress bar and for the too-short
 * and timeout checks. The recorder reports the file through onRecorderFinish, the player reports
 * its length through onPrepared, and the upload presenter reports back through the interface
 * methods.
 */
package cn.v6.garnetro.widgets.radio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.UploadVoiceBean;
import cn.v6.garnetro.interfaces.RAuthSkillInterface;
import cn.v6.garnetro.interfaces.RUploadAudioRecordInterface;
import cn.v6.garnetro.presenter.skill.RAuthSkillPresenter;
import cn.v6.garnetro.presenter.skill.RUploadAudioRecordPresenter;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.permission.PermissionManager;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.v6library.widget.RoundProgressBar;
import cn.v6.voicechat.audio.LameMp3Manager;
import cn.v6.voicechat.audio.MediaPlayUtil;
import cn.v6.voicechat.audio.MediaRecorderListener;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * <p>文件描述：录音对话框</p>
 */

public class RecordDialog extends Dialog implements View.OnClickListener,
        View.OnTouchListener, Chronometer.OnChronometerTickListener, RAuthSkillInterface,RUploadAudioRecordInterface,MediaRecorderListener {

    static final String TAG = RecordDialog.class.getSimpleName();

    /**
     * Limits are in milliseconds; getAuthSkillArgeementOK replaces both with server values in
     * seconds multiplied by 1000.
     */
    private int minDuration = 5 * 1000; // 录音最短时间
    private int maxDuration = 15 * 1000; // 录音最长时间

    private boolean isCanceled = false;
    private boolean isTimeout = false;
    /**
     * Guards finishRecording so it acts once per recording, and blocks playback toggling while
     * recording.
     */
    private boolean isRecording = false;
    /**
     * Set by checkRecordDuration and read by the delayed runnable in updateTimerState to decide
     * whether the chronometer may start.
     */
    boolean isTooShort = false;
    /**
     * Changes how onChronometerTick treats ticks: while true they only move the progress bar;
     * while false they also enforce maxDuration.
     */
    boolean isPlaying = false;
    /**
     * Set by an upward slide in onTouch and passed to finishRecording so a cancelled recording is
     * discarded.
     */
    private boolean isCancelRecord = false;  // 是否取消录音
    /**
     * True while there is no recording ready to commit; toggleAgreement only re-enables the commit
     * button when this is false.
     */
    private boolean isFinished = false;

    ImageView selectTagView; // 同意签署协议复选
    TextView agreementText; // 打开签署协议页
    Chronometer recordTimer; // 录音计时器
    ImageView recordIcon; // 录音icon
    TextView hintText; // 上滑取消等录音提示
    TextView conditionsText; // 录制时长条件提示
    ImageView auditionButton; // 播放按钮
    RelativeLayout recordLayout; // 录音布局
    MyLoadingProrgessBar loadingBar; // 录音上传等待loading
    SimpleDraweeView skillIcon; // 技能icon
    ImageView closeButton; // 关闭弹窗按钮
    TextView authHintText; //提示信息
    TextView commitButton;
    private RoundProgressBar progressBar;
    Activity activity;

    private RAuthSkillPresenter authSkillPresenter; // 获取协议的P层接口
    private RUploadAudioRecordPresenter uploadPresenter;

    private MediaPlayUtil audioPlayer; // 播放音频的对象

    private float touchStartY; // 记录录音时手指按下时的y坐标
    private float cancelDistance; // 上滑取消录音的距离阈值
    /**
     * True while the finger is past the cancel threshold, so the cancel toast and timer stop fire
     * once per crossing rather than on every move event.
     */
    private boolean isCancelling;

    // 音频相关字段
    private String audioFilePath; // 音频的本地路径
    private String voiceUrl;
    private String hintMessage;
    private String state;
    private String sid;
    /**
     * Clip length in milliseconds as reported by the player's onPrepared; used as the timer base
     * offset, as the seconds sent with the upload, and as the value given to the callback.
     */
    int duration;

    /**
     * voiceUrl is an already uploaded clip that can be previewed before anything new is recorded;
     * a non-empty hint replaces the default hint text.
     */
    public RecordDialog(@NonNull Context context, String voiceUrl, String hint) {
        this(context, R.style.share_dialog);
        this.voiceUrl = voiceUrl;
        this.hintMessage = hint;
    }

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException; the
     * activity supplies resources, permission checks and navigation.
     */
    public RecordDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        activity = (Activity) context;
    }

    /**
     * Optional; finishWithResult skips it when null.
     */
    private IRecordDialogCallback callback;

    public void setCallback(IRecordDialogCallback callback) {
        this.callback = callback;
    }

    /**
     * 页面生命周期，创建对话框开始
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_record);
        // Views must be bound before initUI uses them, and initData must create the player and
        // upload presenter before initListener attaches listeners to them.
        bindViews();
        initUI();
        initData();
        initListener();
    }

    private void bindViews() {
        agreementText = (TextView) findViewById(R.id.tv_skill_record_agreement);
        selectTagView = (ImageView) findViewById(R.id.iv_record_SelectTag);
        commitButton = (TextView) findViewById(R.id.tv_record_commit);
        recordTimer = (Chronometer) findViewById(R.id.ct_record_time);
        recordIcon = (ImageView) findViewById(R.id.iv_skill_record_icon);
        hintText = (TextView) findViewById(R.id.tv_record_hint);
        auditionButton = (ImageView) findViewById(R.id.iv_audio_shiting);
        recordLayout = (RelativeLayout) findViewById(R.id.rl_auth_skill_record);
        progressBar = (RoundProgressBar) findViewById(R.id.pb_progerssbar);
        loadingBar = (MyLoadingProrgessBar) findViewById(R.id.pb_loading);
        // 技能默认UI
        conditionsText = (TextView) findViewById(R.id.tv_auth_skill_conditions);
        skillIcon = (SimpleDraweeView) findViewById(R.id.iv_auth_skill_icon);
        closeButton = (ImageView) findViewById(R.id.iv_close_room);
        authHintText = (TextView) findViewById(R.id.tv_auth_skill_hint);
    }

    @SuppressLint("StringFormatMatches")
    protected void initUI() {
        hideLoading();
        setupAgreement();
        setCommitFinished();

        // Shows the default limits until the agreement response replaces them.
        conditionsText.setText(String.format(activity.getResources().getString(R.string.auth_sikll_conditions, "5", "15")));
        resetTimerBase();
        if (!TextUtils.isEmpty(hintMessage)){
            authHintText.setText(hintMessage);
        }

    }

    /**
     * Places the base so the chronometer displays the clip length; for duration 8000 the base is
     * eight seconds in the past and the display reads 00:08.
     */
    final void resetTimerBase() {
        recordTimer.setBase(SystemClock.elapsedRealtime() - duration);
    }

    protected void initData() {
        setProgressMax(maxDuration);
        // 120 dp in pixels; at density 3.0 the slide-up threshold is 360 px.
        cancelDistance = activity.getResources().getDisplayMetrics().density * 120;
        authSkillPresenter = new RAuthSkillPresenter(this);
        uploadPresenter = new RUploadAudioRecordPresenter();
        audioPlayer = new MediaPlayUtil();
        // The presenter reports back through getAuthSkillArgeementOK because this dialog is passed
        // to it as its RAuthSkillInterface.
        authSkillPresenter.getSkillAgreement();
        if (!TextUtils.isEmpty(voiceUrl)) {
            // Loads the existing clip with the flag false, whereas togglePlayback passes true when
            // the user asks to play.
            audioPlayer.setAudioUrl(voiceUrl, false);
        }
    }

    protected void initListener() {
        recordIcon.setClickable(true);
        commitButton.setOnClickListener(this);
        auditionButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        selectTagView.setOnClickListener(this);
        recordTimer.setOnChronometerTickListener(this);
        recordIcon.setOnTouchListener(this); // MP3录音
        // LameMp3Manager is a shared instance, so this dialog stays registered for
        // onRecorderFinish until releaseResources unregisters it.
        LameMp3Manager.instance.registMediaRecorderListener(this); // 注册MP3录音监听
        uploadPresenter.setUploadVoiceListener(this);
        audioPlayer.setListener(new MediaPlayUtil.PlayerListener() {
            @Override
            public void onPrepared(long duration1) {
                // Stores the clip length, clears the progress bar and shows the length on the
                // timer.
                duration = (int) (duration1);
                updateProgress(0); // 使进度条宽度为0
                resetTimerBase();
            }

            /**
             * 播放完毕
             */
            @Override
            public void onPlayCompletion() {
                LogUtils.e(TAG, "--播放完毕---onCompletion----");
                isPlaying = false;
                stopTimer();
            }

            @Override
            public void onPlayerStart(long duration1) {
                // Acts only once onPrepared has supplied a length; the bar's maximum becomes the
                // clip length and the chronometer restarts at zero so ticks fill the bar during
                // playback.
                if (duration > 0){
                    setProgressMax(duration);
                    isPlaying = true;
                    resetProgress();
                    updateTimerState(true, true);
                }
            }

            @Override
            public void onPlaying(long currentPosition, long playableDuration) {

            }
        });
    }

    /**
     * Marks that nothing is ready to commit and disables the commit button until a recording is
     * stopped normally.
     */
    private void setCommitFinished() {
        isFinished = true;
        commitButton.setEnabled(false);
        commitButton.setText(activity.getResources().getString(R.string.record_finish));
    }

    private void setupAgreement() {
        String tmp = activity.getString(R.string.r_skill_record_desc);
        SpannableString s = new SpannableString(tmp);
        ClickableSpan click = new Clickable(agreementClickListener);
        // Span offsets are fixed: characters 0 to 8 are grey, character 9 is unstyled, and index
        // 10 to the end is clickable and blue, so the string resource must be at least 10
        // characters long or setSpan throws.
        s.setSpan(click, 10, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.c_999999)), 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.c_00a8ee)), 10, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan never receives clicks; the transparent
        // highlight hides the pressed background.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setHighlightColor(Color.TRANSPARENT);
        agreementText.setText(s);
        // The agreement starts checked.
        selectTagView.setSelected(true);
    }

    private void toggleAgreement() {
        boolean selected = selectTagView.isSelected();
        selectTagView.setSelected(!selected);
        // Only a stopped, usable recording may be committed, so the checkbox alone never enables
        // the button.
        if (!isFinished){
            commitButton.setEnabled(selectTagView.isSelected()); // 添加勾选状态，允许提交
        }
    }

    private View.OnClickListener agreementClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            IntentUtils.gotoEventWithTitle(activity, UrlStrs.URL_REGISTER_AGREEMENT, "哈密协议");
        }
    };

    @Override
    public void onClick(View v) {
        if (v == selectTagView) {
            toggleAgreement();
        } else if (v == auditionButton) {
            togglePlayback(v);
        } else if (v == closeButton) {
            // dismiss also runs releaseResources.
            hideLoading();
            releaseResources();
            dismiss();
        } else if (v == commitButton) {
            uploadRecord();
        }
    }

    /**
     * Requires audioFilePath from onRecorderFinish; playback is stopped first, and the outcome
     * arrives through uploadAudioFileSuccess, error or handleErrorInfo.
     */
    private void uploadRecord() {
        if (!TextUtils.isEmpty(audioFilePath)) {
            stopPlayback();
            loadingBar.setLoadText(activity.getResources().getString(R.string.loading));
            showLoading(); // 开始上传音频文件，显示loading等待动画
            UploadVoiceBean voiceBean = new UploadVoiceBean();
            voiceBean.setVoiceFilePath(audioFilePath);
            uploadPresenter.uploadAudioFile(voiceBean);
        } else {
            ToastUtils.showToast("请录制音频文件");
        }
    }

    private void showLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * 重置播放的进度条
     */
    final void resetProgress() {
        progressBar.setProgress(0);
    }

    /**
     * 更新播放的进度条
     */
    private void updateProgress(int value) {
        // Converts milliseconds to whole seconds for the bar; 7400 becomes 7.
        progressBar.setProgress(value / 1000);
    }

    /**
     * 设置播放的进度总长度
     */
    final void setProgressMax(int duration) {
        // A zero length is ignored so the bar never gets a maximum of zero from an unprepared
        // clip; 15000 gives a maximum of 15.
        if (duration == 0) {
            return;
        }
        progressBar.setMax(duration / 1000);
    }

    /**
     * 切换播放状态
     */
    private void togglePlayback(View v) {
        // Playback is refused while recording.
        if (isRecording) {
            return;
        }
        if (isPlaying) {
            stopPlayback();
        } else {
            // A fresh local recording takes precedence over the previously uploaded clip; playback
            // state is set later by onPlayerStart.
            if (!TextUtils.isEmpty(audioFilePath)) {
                audioPlayer.setAudioUrl(audioFilePath, true);
            } else if (!TextUtils.isEmpty(voiceUrl)) {
                audioPlayer.setAudioUrl(voiceUrl, true);
            } else {
                ToastUtils.showToast("没有可播放的音频");
            }
        }
    }

    /**
     * 停止播放
     */
    private void stopPlayback() {
        audioPlayer.release(); // 释放播放器
        isPlaying = false;
        stopTimer();
    }

    final void stopTimer() {
        if (recordTimer != null) {
            recordTimer.stop();
        }
    }

    final void startTimer() {
        if (recordTimer != null) {
            recordTimer.start();
        }
    }

    /**
     * For playback the chronometer restarts at zero, and starts only when start is true.
     */
    final void updateTimerState(boolean start, boolean isPlay) {
        stopTimer();
        if (!isPlay) {
            // For recording the base is one second back and the chronometer starts a second later
            // with the base again one second back; pressed at time T, the base ends up at T, so
            // elapsed time equals time since the press.
            recordTimer.setBase(SystemClock.elapsedRealtime() - 1000);
            recordIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the finger was released within that second, checkRecordDuration has set
                    // isTooShort and the timer stays at zero instead of starting.
                    if (!isTooShort) {
                        recordTimer.setBase(SystemClock.elapsedRealtime() - 1 * 1000);
                        startTimer();
                    } else {
                        recordTimer.setBase(SystemClock.elapsedRealtime());
                    }
                }
            }, 1 * 1000);

        } else {
            recordTimer.setBase(SystemClock.elapsedRealtime());
            if (start) {
                startTimer();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Stops the parent from intercepting the gesture so the move and up events needed for
            // slide-to-cancel reach the icon.
            recordIcon.getParent().requestDisallowInterceptTouchEvent(true);
            touchStartY = event.getY();
            requestRecordPermission();
            // Recording starts only if hasPermission is already true at this point.
            if (hasPermission) {
                prepareRecording();
                startRecording();
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Screen y decreases upward; with start 1000 and threshold 360, moving to 600 gives a
            // 400 px upward slide and cancels.
            if ((touchStartY - event.getY()) > cancelDistance && !isCancelling) {
                LogUtils.d(TAG, "----取消-----");
                ToastUtils.showToast("录音已取消");
                isCancelling = true;
                isCancelRecord = true;
                stopTimer();
            } else if ((event.getY() - touchStartY) > -cancelDistance && isCancelling) {
                LogUtils.d(TAG, "----跳过-----");
                isCancelling = false;
                isCancelRecord = false;
                startTimer();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL) {
            LogUtils.d(TAG, "----ACTION_UP-----");
            stopTimer();
            // Both release and a cancelled gesture end the recording with the current
            // slide-to-cancel state.
            finishRecording(isCancelRecord);
            recordIcon.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Consuming every event keeps the move and up events coming to this listener.
        return true;
    }

    /**
     * Clears state left by a previous recording or playback, sizes the bar to maxDuration and
     * starts the timer in recording mode.
     */
    private void prepareRecording() {
        isPlaying = false;
        isCancelling = false;
        isTooShort = false;
        stopPlayback();
        setHintText(R.string.upglide_cancle_record);
        setProgressMax(maxDuration);
        resetProgress();
        updateTimerState(true, false);
    }

    /**
     * 开始录音
     */
    private void startRecording() {
        LameMp3Manager.instance.startRecorder();
        isTimeout = false;
        isRecording = true;
        isCanceled = false;
        // Cancel state always starts clear for each new recording.
        isCancelRecord = false;
    }

    /**
     * 录音完成
     */
    private void finishRecording(boolean cancelRecord) {
        // A timeout tick may already have finished the recording, so the later finger-up is
        // ignored here.
        if (isRecording) {
            setHintText(R.string.long_press_record);

            stopTimer();
            // Too short is checked before the slide-up cancel, so a short cancelled recording is
            // treated as too short; both paths discard the recorder output and disable commit.
            if (checkRecordDuration()) {
                commitButton.setEnabled(false);
                LameMp3Manager.instance.cancelRecorder();
            } else if (cancelRecord) { // 上划取消
                commitButton.setEnabled(false);
                LameMp3Manager.instance.cancelRecorder();
                isCanceled = true;
                isCancelRecord = false;
            } else {
                // Only this path keeps the file, which arrives later through onRecorderFinish;
                // commit is enabled if the agreement is checked.
                LameMp3Manager.instance.stopRecorder();
                isFinished = false;
                commitButton.setEnabled(selectTagView.isSelected());
            }
            isRecording = false;
        }
    }

    /**
     * 检查录音时间是否太短
     *
     * @return true-太短, false-正常
     */
    private boolean checkRecordDuration() {
        // Because updateTimerState keeps the base at the press time, this is time since the press;
        // with the 5000 ms minimum a release after 3200 ms is too short.
        if (SystemClock.elapsedRealtime() - recordTimer.getBase() < minDuration) {
            isTooShort = true;
            if (!isCancelling) {
                ToastUtils.showToast("录音不足5秒");
            } else {
                // When the user was sliding to cancel, the toast is skipped and the timer display
                // is reset to zero.
                recordTimer.setBase(SystemClock.elapsedRealtime());
            }
        }
        return isTooShort;
    }

    /** 是否有录音权限 */
    boolean hasPermission = false;

    /**
     * 主动申请录音权限
     */
    private void requestRecordPermission() {
        // The listener sets hasPermission; onTouch reads the flag right after this call.
        PermissionManager.checkStorageAndRecordPermission(activity, new PermissionManager.PermissonListener() {
            @Override
            public void onGranted() {
                hasPermission = true;
            }

            @Override
            public void onDenied() {
                ToastUtils.showToast(activity.getResources().getString(R.string.open_permission_hint));
                hasPermission = false;
            }
        });
    }

    private void setHintText(int resourceID) {
        hintText.setText(activity.getResources().getString(resourceID));
    }

    @Override
    public void onRecorderFinish(int result, String filePath) {
        LogUtils.e("录音", "录音完成  path:" + filePath);
        audioFilePath = filePath;
        audioPlayer.setAudioUrl(audioFilePath, false);
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        if (!isPlaying) {
            // 录音超过最长时间时，结束录音并提示录音结束
            if (SystemClock.elapsedRealtime() - chronometer.getBase() <= maxDuration) {
                updateProgress((int) (SystemClock.elapsedRealtime() - chronometer.getBase()));
            } else {
                updateProgress(maxDuration);
                stopTimer();
                isTimeout = true;
                finishRecording(isCancelRecord);
                ToastUtils.showToast("录音结束");
            }
        } else {
            // During playback the bar simply follows time since playback started.
            updateProgress((int) (SystemClock.elapsedRealtime() - chronometer
                    .getBase()));
        }
    }

    /** 改变录音时间范围 */
    @SuppressLint("StringFormatMatches")
    @Override
    public void getAuthSkillArgeementOK(String minTime, String maxTime) {
        // Server values are in seconds; "5" becomes 5000 ms.
        minDuration = SafeNumberSwitchUtils.switchIntValue(minTime) * 1000;
        maxDuration = SafeNumberSwitchUtils.switchIntValue(maxTime) * 1000;
        conditionsText.setText(String.format(activity.getResources().getString(R.string.auth_sikll_conditions, minTime, maxTime)));
        setProgressMax(maxDuration);
    }

    @Override
    public void uploadAudioUrlSuccess(Object result) {
        // Only an UploadVoiceBean result counts as success; loading is hidden before the dialog
        // closes.
        if (result instanceof UploadVoiceBean) {
            UploadVoiceBean voiceBean = (UploadVoiceBean) result;
            hideLoading();
            finishWithResult();
        }
    }

    @Override
    public void uploadAudioFileSuccess(Object result) {
        if (result instanceof UploadVoiceBean) {
            UploadVoiceBean voiceBean = (UploadVoiceBean) result;
            // The uploaded file's URL replaces voiceUrl so finishWithResult reports the new clip.
            voiceUrl = voiceBean.getNetVoiceUrl();
            voiceBean.setNetVoiceUrl(voiceUrl);
            // Seconds are truncated; a duration of 8700 ms is sent as 8.
            voiceBean.setSeconds(String.valueOf(duration / 1000));
            voiceBean.setState(state);
            voiceBean.setSid(sid);
            LogUtils.e(TAG, "音频时长：" + duration);
            finishWithResult();
        }
    }

    /**
     * The callback receives the URL and the duration in milliseconds before the dialog closes.
     */
    private void finishWithResult() {
        if (callback != null) {
            callback.finshRecord(voiceUrl, duration);
        }
        dismiss();
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        LameMp3Manager.instance.unRegistMediaRecorderListener(this); // 注销录音监听
        super.setOnDismissListener(listener);
    }

    @Override
    public void dismiss() {
        // Resources are released after every dismissal, including the one after a successful
        // upload.
        super.dismiss();
        releaseResources();
    }

    @Override
    public void error(int result) {
        hideLoading(); // 上传音频失败，取消loading等待动画
        HandleErrorUtils.showErrorToast(result);
    }

    @Override
    public void handleErrorInfo(String result, String msg) {
        hideLoading(); // 上传音频失败，取消loading等待动画
        HandleErrorUtils.handleVoiceErrorResult(result, msg, activity);
    }

    /**
     * Unregisters from the shared recorder, stops the chronometer and releases the player.
     */
    private void releaseResources() {
        LameMp3Manager.instance.unRegistMediaRecorderListener(this); // 注销录音监听
        stopTimer();
        audioPlayer.release(); // 释放播放器
    }

    /**
     * duration is in milliseconds, as measured by the player.
     */
    public interface IRecordDialogCallback {
        void finshRecord(String voiceUrl, int duration);
    }

    /**
     * Forwards span clicks to the given listener and draws the span range in red without an
     * underline.
     */
    static class Clickable extends ClickableSpan {
        private final View.OnClickListener listener;

        public Clickable(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            listener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.RED);
            ds.setUnderlineText(false);
        }
    }
}
