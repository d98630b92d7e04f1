/*
 * Runs a screen where the user records a voice sample by holding a button, plays back either that
 * recording or a previously uploaded one, and submits it for skill review. Setup reads the skill
 * id, review state, audio URL and duration from the launching intent, then asks presenters for the
 * recording rules and the skill details; their replies replace the min/max times, state, URL and
 * duration. A Chronometer drives both the round progress bar and the maximum-length cutoff, while
 * touch events start, cancel (by swiping up) and finish recordings through the shared
 * LameMp3Manager, whose callback stores the local file path. Submitting first uploads the file,
 * then sends the returned URL with duration, state and id, and the success dialog closes the
 * screen.
 */
package cn.v6.garnetro.ui.phone.skill.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Chronometer;
import android.widget.Chronometer.OnChronometerTickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.UploadVoiceBean;
import cn.v6.garnetro.bean.skill.SkillDetailsBean;
import cn.v6.garnetro.interfaces.RAuthSkillInterface;
import cn.v6.garnetro.interfaces.RSkillDetailsInterface;
import cn.v6.garnetro.interfaces.RUploadAudioRecordInterface;
import cn.v6.garnetro.presenter.skill.RAuthSkillPresenter;
import cn.v6.garnetro.presenter.skill.RSkillDetailsPresenter;
import cn.v6.garnetro.presenter.skill.RUploadAudioRecordPresenter;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.permission.PermissionManager;
import cn.v6.garnetro.v6library.permission.PermissionManager.PermissonListener;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.v6library.widget.RoundProgressBar;
import cn.v6.voicechat.audio.LameMp3Manager;
import cn.v6.voicechat.audio.MediaPlayUtil;
import cn.v6.voicechat.audio.MediaPlayUtil.PlayerListener;
import cn.v6.voicechat.audio.MediaRecorderListener;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The activity is its own listener for view clicks, touches, chronometer ticks, presenter results
 * and recorder completion, so all of these callbacks share the fields below.
 */
public class RSkillAuthActivity extends BaseActivity implements OnClickListener, OnTouchListener, OnChronometerTickListener, RAuthSkillInterface, RSkillDetailsInterface, RUploadAudioRecordInterface, MediaRecorderListener {

    ImageView backIcon;
    TextView titleView;
    RelativeLayout backLayout;
    TextView agreementView;
    ImageView selectTagIcon;
    TextView commitView;
    Chronometer recordTimer;
    ImageView recordIcon;
    TextView hintView;
    TextView conditionsView;
    ImageView listenIcon;
    RelativeLayout recordLayout;
    MyLoadingProrgessBar loadingBar;
    private RoundProgressBar progressBar;
    SimpleDraweeView skillIcon;

    private RSkillDetailsPresenter skillDetailsPresenter;
    private RAuthSkillPresenter authSkillPresenter;
    private RUploadAudioRecordPresenter uploadAudioRecordPresenter;
    private MediaPlayUtil mediaPlayUtil;

    /**
     * Both limits are in milliseconds; getAuthSkillArgeementOK replaces them with the server's
     * seconds times 1000, so "10" becomes 10000.
     */
    private int MIN_RECORD_TIME = 5000;
    private int MAX_RECORD_TIME = 15000;
    private float touchStartY;
    /**
     * Set in initData to 120 dp converted to pixels, so on a density-3 screen the finger must move
     * 360 px up to cancel.
     */
    private float cancelDistance;

    /**
     * recording is true from startRecording until finishRecording runs; while it is true
     * togglePlay does nothing.
     */
    private boolean recordDiscarded = false, recordMaxReached = false, recording = false;
    /**
     * Set while the finger is past the cancel line, and handed to finishRecording so that release
     * discards the file instead of keeping it.
     */
    private boolean recordCancelled;
    boolean recordTooShort = false, playing = false;

    /**
     * Starts from the intent extra, then is overwritten by the skill details duration and by the
     * player's prepared total time; the upload sends audioTime / 1000 as the seconds value.
     */
    int audioTime;
    /**
     * state holds the review code that checkIfCommitable branches on; audioUrl is the remote
     * sample, audioPath the local file from the last kept recording.
     */
    private String skillId, state, audioUrl, audioPath;
    /**
     * True when the review state forbids submitting; then toggling the agreement checkbox no
     * longer re-enables the commit button.
     */
    private boolean isLock = false;

    /**
     * True while the finger is beyond the cancel line, so the cancel toast and the timer pause
     * happen once per crossing rather than on every move event.
     */
    private boolean inTouchZone;


    private OnClickListener agreementClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            IntentUtils.gotoEventWithTitle(RSkillAuthActivity.this, UrlStrs.URL_REGISTER_AGREEMENT, "哈密协议");
        }
    };


    /**
     * Packs the four values under the keys that readExtras reads back; a missing audioTime reads
     * as 0.
     */
    public static void startRAuthSkillActivity(Activity context, String sId, String state, String audioUrl, int audioTime) {
        Intent intent = new Intent(context, RSkillAuthActivity.class);
        intent.putExtra("sid", sId);
        intent.putExtra("state", state);
        intent.putExtra("audioUrl", audioUrl);
        intent.putExtra("audioTime", audioTime);
        context.startActivity(intent);
    }

    /**
     * Inflates the layout, then caches views and intent extras into fields that the other setup
     * methods use.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auth_skill);
        findView();
        readExtras();
    }

    private void readExtras() {
        skillId = getIntent().getStringExtra("sid");
        state = getIntent().getStringExtra("state");
        audioUrl = getIntent().getStringExtra("audioUrl");
        audioTime = getIntent().getIntExtra("audioTime", 0);
    }

    private void findView() {
        backIcon = (ImageView) findViewById(R.id.iv_common_trans_back);
        titleView = (TextView) findViewById(R.id.tv_common_trans_title);
        backLayout = (RelativeLayout) findViewById(R.id.rl_common_trans_back);
        agreementView = (TextView) findViewById(R.id.tv_skill_record_agreement);
        selectTagIcon = (ImageView) findViewById(R.id.iv_record_SelectTag);
        commitView = (TextView) findViewById(R.id.tv_record_commit);
        recordTimer = (Chronometer) findViewById(R.id.ct_record_time);
        recordIcon = (ImageView) findViewById(R.id.iv_skill_record_icon);
        hintView = (TextView) findViewById(R.id.tv_record_hint);
        listenIcon = (ImageView) findViewById(R.id.iv_audio_shiting);
        recordLayout = (RelativeLayout) findViewById(R.id.rl_auth_skill_record);
        progressBar = (RoundProgressBar) findViewById(R.id.pb_progerssbar);
        loadingBar = (MyLoadingProrgessBar) findViewById(R.id.pb_loading);
        conditionsView = (TextView) findViewById(R.id.tv_auth_skill_conditions);
        skillIcon = (SimpleDraweeView) findViewById(R.id.iv_auth_skill_icon);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    protected void initUI() {
        // The title depends on whether the state is "-1"; the agreement text must be built before
        // checkIfCommitable, because it selects the checkbox that decides whether commit is
        // enabled.
        hideLoading();
        initAgreementText();
        checkIfCommitable();
        if ("-1".equals(state)) {
            titleView.setText("认证技能");
        } else {
            titleView.setText("修改技能");
        }
        titleView.setTextColor(getResources().getColor(R.color.c_333333));
        backIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_black));
        conditionsView.setText(String.format(getResources().getString(R.string.auth_sikll_conditions, "5", "15")));
        // Moves the chronometer base back by audioTime seconds so it shows the existing duration,
        // e.g. 8 gives 00:08.
        recordTimer.setBase(SystemClock.elapsedRealtime() - audioTime * 1000);
    }

    @Override
    protected void initData() {
        // Cancel distance and presenters are set up here; the loading bar shown at the end stays
        // visible until loadSkillDetailsSucess or an error handler hides it.
        setProgressMax(MAX_RECORD_TIME);
        cancelDistance = 120 * getResources().getDisplayMetrics().density;
        skillDetailsPresenter = new RSkillDetailsPresenter(this);
        authSkillPresenter = new RAuthSkillPresenter(this);
        uploadAudioRecordPresenter = new RUploadAudioRecordPresenter();
        mediaPlayUtil = new MediaPlayUtil();

        authSkillPresenter.getSkillAgreement();
        skillDetailsPresenter.loadSkillDetails(skillId, UserInfoUtils.getLoginUID());

        showLoading();
    }

    @Override
    protected void initListener() {
        recordIcon.setClickable(true);
        backLayout.setOnClickListener(this);
        commitView.setOnClickListener(this);
        listenIcon.setOnClickListener(this);
        selectTagIcon.setOnClickListener(this);
        recordTimer.setOnChronometerTickListener(this);
        recordIcon.setOnTouchListener(this);
        // Registration with the shared recorder is undone in onDestroy.
        LameMp3Manager.instance.registMediaRecorderListener(this);
        uploadAudioRecordPresenter.setUploadVoiceListener(this);

        // onPrepared stores the total length, and onPlayerStart then uses it to size the progress
        // bar and restart the chronometer from zero with playing set, so ticks take the playback
        // branch.
        mediaPlayUtil.setListener(new PlayerListener() {
            @Override
            public void onPlayerStart(long time) {
                // With no known duration, the progress bar and timer are not restarted for
                // playback.
                if (audioTime > 0) {
                    setProgressMax(audioTime);
                    playing = true;
                    resetProgress();
                    restartTimer(true, true);
                }
            }

            @Override
            public void onPlayCompletion() {
                LogUtils.e(TAG, "--播放完毕---onCompletion----");
                playing = false;
                stopTimer();
            }

            @Override
            public void onPrepared(long totalTime) {
                audioTime = (int) totalTime;
            }

            @Override
            public void onPlaying(long pos, long total) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        } else if (v == selectTagIcon) {
            updateSelectState();
        } else if (v == listenIcon) {
            togglePlay(v);
        } else if (v == commitView) {
            commitSkillAudio();
        }

    }

    private void checkIfCommitable() {
        // In the two open states, commit follows the agreement checkbox; under review, failed or
        // any unknown state lock the button. Runs again once skill details arrive with the
        // server's state.
        if ("0".equals(state)) {// 审核中
            isLock = true;
            commitView.setEnabled(false);
            commitView.setText(getResources().getString(R.string.auditing));
        } else if ("1".equals(state)) {// 审核成功
            isLock = false;
            commitView.setEnabled(selectTagIcon.isSelected());
            commitView.setText(getResources().getString(R.string.changge_skill));
        } else if ("2".equals(state)) {// 审核失败
            isLock = true;
            commitView.setEnabled(false);
            commitView.setText(getResources().getString(R.string.audit_fial));
        } else if ("-1".equals(state)) {// 未审核
            isLock = false;
            commitView.setEnabled(selectTagIcon.isSelected());
            commitView.setText(getResources().getString(R.string.commmit_audit));
        } else {
            isLock = true;
            commitView.setEnabled(false);
            commitView.setText(getResources().getString(R.string.commmit_audit));
        }
    }

    private void initAgreementText() {
        String agreement = getString(R.string.r_skill_record_desc);
        SpannableString spannableString = new SpannableString(agreement);
        // From character 10 to the end the text is a tappable, coloured link, and characters 0–8
        // are grey; the string must be at least 10 characters long for these ranges.
        spannableString.setSpan(new Clickable(agreementClickListener), 10, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_999999)), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_00a8ee)), 10, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpan receive taps, and a highlight colour
        // of 0 removes the tap background.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementView.setHighlightColor(0);
        agreementView.setText(spannableString);
        selectTagIcon.setSelected(true);
    }

    private void updateSelectState() {
        selectTagIcon.setSelected(!selectTagIcon.isSelected());
        // When locked, the checkbox still toggles but the commit button stays disabled.
        if (!isLock) {
            commitView.setEnabled(selectTagIcon.isSelected());
        }
    }


    private void commitSkillAudio() {
        // Only a locally recorded file can be submitted, and playback is stopped first. The upload
        // is the first of two steps, and the loading bar is hidden by uploadAudioUrlSuccess or an
        // error handler.
        if (!TextUtils.isEmpty(audioPath)) {
            stopPlaying();
            loadingBar.setLoadText(getResources().getString(R.string.loading));
            showLoading();
            final UploadVoiceBean bean = new UploadVoiceBean();
            bean.setVoiceFilePath(audioPath);
            uploadAudioRecordPresenter.uploadAudioFile(bean);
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
     * The round bar counts whole seconds: updateProgress turns 7400 ms into 7, and setProgressMax
     * turns 15000 into 15.
     */
    final void resetProgress() {
        progressBar.setProgress(0);
    }

    private void updateProgress(int time) {
        progressBar.setProgress(time / 1000);
    }

    final void setProgressMax(int maxTime) {
        // A zero maximum keeps the previous one, so an unknown duration does not leave a
        // zero-length bar.
        if (maxTime == 0) {
            return;
        }
        progressBar.setMax(maxTime / 1000);
    }


    // 播放和停止
    private void togglePlay(View view) {
        // The local recording is preferred over the remote URL, so a fresh take is heard instead
        // of the uploaded one.
        if (recording) {
            return;
        }

        if (playing) {
            stopPlaying();
        } else {
            if (!TextUtils.isEmpty(audioPath)) {
                mediaPlayUtil.setAudioUrl(audioPath, true);
            } else if (!TextUtils.isEmpty(audioUrl)) {
                mediaPlayUtil.setAudioUrl(audioUrl, true);
            } else {
                ToastUtils.showToast("没有可播放的音频");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The timer is stopped here only when playback was running; a recording's timer is left as
        // it is.
        if (mediaPlayUtil != null) {
            mediaPlayUtil.release();
            if (playing) {
                playing = false;
                stopTimer();
            }
        }
    }

    private void stopPlaying() {
        mediaPlayUtil.release();
        playing = false;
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
     * Playback (played true) resets the base to now and starts only if fromStart. Recording sets
     * the base one second back, then after one second sets it again to now − 1000, which equals
     * the press time, e.g. pressed at t, so elapsed counts from t. If the take was already judged
     * too short, the base is reset to now instead.
     */
    final void restartTimer(boolean fromStart, boolean played) {
        stopTimer();
        if (!played) {
            recordTimer.setBase(SystemClock.elapsedRealtime() - 1000);
            recordIcon.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (!recordTooShort) {
                        recordTimer.setBase(SystemClock.elapsedRealtime() - 1000);
                        startTimer();
                    } else {
                        recordTimer.setBase(SystemClock.elapsedRealtime());
                    }
                }
            }, 1000);

        } else {
            recordTimer.setBase(SystemClock.elapsedRealtime());
            if (fromStart) {
                startTimer();
            }
        }
    }

    /**
     * 录音的touch
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Keeps the parent from taking over the gesture, so MOVE and UP keep arriving here.
            recordIcon.getParent().requestDisallowInterceptTouchEvent(true);
            touchStartY = event.getY();
            // The flag is read right after the check call, so recording starts on this press only
            // if the listener has already set it to true.
            checkRecordPermission();
            if (hasRecordPermission) {
                prepareRecording();
                startRecording();
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Example: start y 900, cancelDistance 360; at y 500 the rise is 400, past the line,
            // so the take is marked cancelled. Back at y 600, 600 − 900 = −300 > −360, so it
            // resumes. Stopping the chronometer leaves its base unchanged, so elapsed time keeps
            // counting.
            if (touchStartY - event.getY() > cancelDistance && !inTouchZone) {
                LogUtils.d(TAG, "----取消-----");
                ToastUtils.showToast("录音已取消");
                inTouchZone = true;
                recordCancelled = true;
                stopTimer();
            } else if ((event.getY() - touchStartY > -cancelDistance) && inTouchZone) {
                LogUtils.d(TAG, "----跳过-----");
                inTouchZone = false;
                recordCancelled = false;
                startTimer();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            LogUtils.d(TAG, "----ACTION_UP-----");
            stopTimer();
            finishRecording(recordCancelled);
            recordIcon.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Consuming every event is what keeps later MOVE and UP events coming to this view.
        return true;
    }

    private void prepareRecording() {
        // Stops any playback and resets the too-short flag and the progress bar to the recording
        // maximum before the timer restarts in recording mode.
        playing = false;
        inTouchZone = false;
        recordTooShort = false;
        stopPlaying();
        setHintText(R.string.upglide_cancle_record);
        setProgressMax(MAX_RECORD_TIME);
        resetProgress();
        restartTimer(true, false);
    }

    private void startRecording() {
        LameMp3Manager.instance.startRecorder();
        recordMaxReached = false;
        recording = true;
        recordDiscarded = false;
        recordCancelled = false;
    }

    private void finishRecording(boolean cancel) {
        // The too-short check runs first, so a short take is dropped even when it was also
        // cancelled. Only the last branch keeps the file, and its path comes back through
        // onRecorderFinish.
        if (recording) {
            setHintText(R.string.long_press_record);
            stopTimer();
            if (isRecordTooShort()) {
                LameMp3Manager.instance.cancelRecorder();
            } else if (cancel) {
                LameMp3Manager.instance.cancelRecorder();
                recordDiscarded = true;
                recordCancelled = false;
            } else {
                LameMp3Manager.instance.stopRecorder();
            }
            recording = false;
        }
    }

    /**
     * 判断录音时间是否小于最短录音时长
     */
    private boolean isRecordTooShort() {
        // Elapsed time is measured from the chronometer base, which equals the press time.
        // Example: release after 3200 ms is under the 5000 ms minimum, so the take is too short.
        // Inside the cancel zone no toast is shown, and the display is reset instead. The flag
        // stays true until prepareRecording clears it.
        if (SystemClock.elapsedRealtime() - recordTimer.getBase() < MIN_RECORD_TIME) {
            recordTooShort = true;
            if (!inTouchZone) {
                ToastUtils.showToast("录音不足5秒");
            } else {
                recordTimer.setBase(SystemClock.elapsedRealtime());
            }
        }
        return recordTooShort;
    }

    /**
     * Written only by the permission listener and read by onTouch on ACTION_DOWN.
     */
    boolean hasRecordPermission = false;

    private void checkRecordPermission() {
        PermissionManager.checkStorageAndRecordPermission(RSkillAuthActivity.this, new PermissonListener() {
            @Override
            public void onGranted() {
                hasRecordPermission = true;
            }

            @Override
            public void onDenied() {
                ToastUtils.showToast(getResources().getString(R.string.open_permission_hint));
                hasRecordPermission = false;
            }
        });
    }


    private void setHintText(int resId) {
        hintView.setText(getResources().getString(resId));
    }

    @Override
    public void onRecorderFinish(int result, String path) {
        LogUtils.e("录音", "录音完成  path:" + path);
        audioPath = path;
        mediaPlayUtil.setAudioUrl(audioPath, false);
    }

    @Override
    public void uploadAudioUrlSuccess(Object object) {
        // Final step: the URL record was accepted, so the loading bar is hidden and the server's
        // hint is shown in a dialog that closes the screen.
        if (object instanceof UploadVoiceBean) {
            UploadVoiceBean voiceBean = (UploadVoiceBean) object;
            hideLoading();
            showMessageDialog(voiceBean.getUploadSucessHint());
        }
    }

    @Override
    public void uploadAudioFileSuccess(Object object) {
        if (object instanceof UploadVoiceBean) {
            final UploadVoiceBean bean = (UploadVoiceBean) object;
            // The remote URL replaces audioUrl, and the duration is sent in whole seconds, e.g.
            // audioTime 12600 gives "12".
            audioUrl = bean.getNetVoiceUrl();
            bean.setNetVoiceUrl(audioUrl);
            bean.setSeconds(String.valueOf(audioTime / 1000));
            bean.setState(state);
            bean.setSid(skillId);
            LogUtils.e(TAG, "音频时长：" + audioTime);
            uploadAudioRecordPresenter.uploadAudioUrl(bean);
        }
    }

    @Override
    public void loadSkillDetailsSucess(SkillDetailsBean detailsBean) {
        hideLoading();
        // Server values override the intent extras; a null bean or content leaves them as they
        // are, but the loading bar is still hidden.
        if (detailsBean != null && detailsBean.getContent() != null) {
            state = detailsBean.getContent().getStatus();
            audioUrl = detailsBean.getContent().getAudio();
            String icon = detailsBean.getContent().getIcon();
            audioTime = SafeNumberSwitchUtils.switchIntValue(detailsBean.getContent().getDuration());
            if (!TextUtils.isEmpty(icon)) {
                skillIcon.setImageURI(Uri.parse(icon));
            }
            checkIfCommitable();
        }
    }

    @Override
    public void error(int flag) {
        hideLoading();
        showErrorToast(flag);
    }

    @Override
    public void handleErrorInfo(String code, String msg) {
        hideLoading();
        HandleErrorUtils.handleVoiceErrorResult(code, msg, this);
    }

    private void showMessageDialog(String msg) {
        // The dialog cannot be dismissed by back or an outside touch; only its positive button
        // closes the activity.
        Dialog dialog = new DialogUtils(this).createDiaglog(msg, "提示", new DialogUtils.DialogListener() {

            @Override
            public void positive(int which) {
                finish();
            }

            @Override
            public void negative(int which) {
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onChronometerTick(Chronometer c) {
        // While recording, progress follows elapsed time up to MAX_RECORD_TIME; past it, e.g.
        // 15100 ms with a 15000 limit, the bar is pinned at 15 and the take is finished
        // automatically, keeping it unless it was cancelled.
        if (!playing) {
            if (SystemClock.elapsedRealtime() - c.getBase() <= MAX_RECORD_TIME) {
                updateProgress((int) (SystemClock.elapsedRealtime() - c.getBase()));
            } else {
                updateProgress(MAX_RECORD_TIME);
                stopTimer();
                recordMaxReached = true;
                finishRecording(recordCancelled);
                ToastUtils.showToast("录音结束");
            }
        } else {
            updateProgress((int) (SystemClock.elapsedRealtime() - c.getBase()));
        }
    }

    /**
     * 获取录音规则
     */
    @SuppressLint("StringFormatMatches")
    @Override
    public void getAuthSkillArgeementOK(String min, String max) {
        MIN_RECORD_TIME = SafeNumberSwitchUtils.switchIntValue(min) * 1000;
        MAX_RECORD_TIME = SafeNumberSwitchUtils.switchIntValue(max) * 1000;
        conditionsView.setText(String.format(getResources().getString(R.string.auth_sikll_conditions, min, max)));
        setProgressMax(MAX_RECORD_TIME);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer and player and unregisters from the shared recorder so it no longer
        // calls back into a destroyed activity.
        super.onDestroy();
        stopTimer();
        mediaPlayUtil.release();
        LameMp3Manager.instance.unRegistMediaRecorderListener(this);
    }

    static final String TAG = "RSkillAuthActivity";

    /**
     * Forwards span taps to a plain click listener and draws the link without an underline.
     */
    static class Clickable extends ClickableSpan {
        private final OnClickListener listener;

        public Clickable(OnClickListener listener) {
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
