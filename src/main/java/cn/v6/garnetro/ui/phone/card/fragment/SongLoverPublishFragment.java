/*
 * Runs a screen where the user records a 3 to 30 second voice clip of one of three kinds (sing,
 * speak or free talk), plays it back and uploads it. The kind comes from the "type" argument. It
 * picks the recording file name, decides which widgets show, and decides which lyrics reply is
 * accepted. A CardHelper records, plays and uploads, and reports back through the callback and
 * recorder-listener methods; a presenter fetches random lyrics and reports through the view
 * interface. Three widget states (ready, recording, recorded) are switched by resetRecordViews,
 * showRecordingViews and showRecordedViews, while a 10 ms RxJava timer observed on the main thread
 * tracks recording time. Recording and playback stop on pause or when the page is hidden, and the
 * helper is released on destroy.
 */
package cn.v6.garnetro.ui.phone.card.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.VoiceLyricsBean;
import cn.v6.garnetro.dialog.SongLoverRecordHintDiloag;
import cn.v6.garnetro.interfaces.CardViewCallback;
import cn.v6.garnetro.presenter.card.CardHelper;
import cn.v6.garnetro.presenter.card.SongLoverPublishPresenter;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.permission.PermissionManager;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.v6library.widget.RoundProgressBar;
import cn.v6.garnetro.view.interfaces.SongLoverPublishInterface;
import cn.v6.voicechat.audio.MediaRecorderListener;

import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own click listener, CardHelper callback, presenter view and recorder listener, so
 * every result from helper and presenter lands in this one object.
 */
public class SongLoverPublishFragment extends BaseFragment implements View.OnClickListener, CardViewCallback, SongLoverPublishInterface.ISongLoverPublishView, MediaRecorderListener {


    public static final String INTENT_TYPE = "type";// 1：唱一首 2：表态发言 3:自由约聊

    public static final String TYPE_SING = "1";

    public static final String TYPE_SPEAK = "2";

    public static final String TYPE_FREEDOM = "3";

    /**
     * Read from the arguments in onCreate; stays null if the fragment was created without
     * arguments, in which case applyRecordName sets no file name.
     */
    private String publishType;

    private TextView contentText;
    private TextView songAndSingerText;
    private SimpleDraweeView avatarView;
    private TextView myVoiceText;
    private TextView hintText;
    private RoundProgressBar durationProgress;
    private ImageView operationRecordIcon;
    private RelativeLayout operationRecordLayout;
    private TextView startRecordText;
    private TextView durationText;
    private TextView reRecordText;
    private TextView uploadText;
    private TextView singerText;
    private RelativeLayout myRecordSongLayout;
    MyLoadingProrgessBar loadingBar;
    boolean hasPermission;
    private RelativeLayout changeLayout;
    private CardHelper cardHelper;
    private SongLoverPublishInterface.ISongLoverPresenter presenter;
    /**
     * Subscription of the running recording timer; it is disposed before each new recording and on
     * stop, so only one timer writes elapsedMillis at a time.
     */
    private Disposable timerDisposable;


    /**
     * Milliseconds recorded so far, written by the timer as tick times 10; it keeps its last value
     * after stopping, so showRecordedViews and checkRecordTime read the finished length.
     */
    private long elapsedMillis;

    private long recordedDuration;//录制的歌曲播放时长
    /**
     * Pads whole seconds to two digits, e.g. 5 becomes "05" and 30 stays "30".
     */
    private DecimalFormat timeFormat;

    /**
     * True while CardHelper plays the recorded clip; toggled by the voice button and cleared on
     * completion, stop and release.
     */
    private boolean playing = false;
    /**
     * Set at the end of onCreateView; resetRecordViews and showRecordedViews skip all widget work
     * while it is false, because setUserVisibleHint can reach them before the views exist.
     */
    private boolean viewCreated = false;
    private boolean initialized = false;
    private String audioPath; //录制的音频路径
    private String songId;//唱一首的id
    /**
     * Keeps the audio string returned by a successful publish.
     */
    private String publishedUrl;

    /**
     * Passes the type through arguments so it survives fragment re-creation; onCreate reads it
     * back.
     */
    public static SongLoverPublishFragment newInstance(String data) {
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_TYPE, data);
        SongLoverPublishFragment fragment = new SongLoverPublishFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            publishType = getArguments().getString(INTENT_TYPE);
        }
        // Runs before onCreateView, because bindViews uses the presenter and bindListeners uses
        // the helper.
        init();

    }

    private void init() {
        timeFormat = new DecimalFormat("00");
        cardHelper = new CardHelper();
        presenter = new SongLoverPublishPresenter(this);
        // Registers this fragment as recorder listener so onRecorderFinish receives the file path;
        // onDestroy unregisters it.
        cardHelper.registRecordListener(this);
        applyRecordName();
    }

    /**
     * Chooses the recording file name by type; an unknown or null type leaves the helper's name
     * unchanged. It is called again before each recording.
     */
    private void applyRecordName() {
        if (TYPE_SING.equals(publishType)) {
            cardHelper.setRecordName("sing_friend.mp3");
        } else if (TYPE_SPEAK.equals(publishType)) {
            cardHelper.setRecordName("feel_stage.mp3");
        } else if (TYPE_FREEDOM.equals(publishType)) {
            cardHelper.setRecordName("freedom.mp3");
        }
    }

    @Override
    public void initProgerssBar() {

    }

    @Override
    public void initTimer() {

    }

    @Override
    public void setMaxProgerssBar(int values) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_song_lover_publish, container, false);
        bindViews(root);
        bindListeners();
        // Set only after binding, so the methods guarded by this flag never touch unbound widgets.
        viewCreated = true;
        return root;
    }

    private void bindViews(View rootView) {
        contentText = (TextView) rootView.findViewById(R.id.tv_content);
        songAndSingerText = (TextView) rootView.findViewById(R.id.tv_song_and_singer);
        avatarView = (SimpleDraweeView) rootView.findViewById(R.id.sdv_avatar);
        myVoiceText = (TextView) rootView.findViewById(R.id.tv_my_voice);
        hintText = (TextView) rootView.findViewById(R.id.tv_hint);
        durationProgress = (RoundProgressBar) rootView.findViewById(R.id.pb_duration);
        operationRecordIcon = (ImageView) rootView.findViewById(R.id.iv_operation_record);
        operationRecordLayout = (RelativeLayout) rootView.findViewById(R.id.rl_operation_record);
        startRecordText = (TextView) rootView.findViewById(R.id.tv_start_record);
        durationText = (TextView) rootView.findViewById(R.id.tv_duration);
        reRecordText = (TextView) rootView.findViewById(R.id.tv_re_record);
        uploadText = (TextView) rootView.findViewById(R.id.tv_upload);
        singerText = (TextView) rootView.findViewById(R.id.tv_singer);
        myRecordSongLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_record_song);
        loadingBar = (MyLoadingProrgessBar) rootView.findViewById(R.id.pb_loading);
        changeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_change);

        songAndSingerText.setVisibility(TYPE_SING.equals(publishType) ? View.VISIBLE : View.GONE);
        singerText.setVisibility(TYPE_SING.equals(publishType) ? View.VISIBLE : View.GONE);
        // The max is 30000 because the timer feeds milliseconds, so reaching 30 s fills the ring.
        durationProgress.setMax(30000);
        hintText.setText("录制一段3-30秒的录音");
        // Free talk has no lyrics to change, so the change button is hidden and a fixed prompt is
        // shown instead.
        if (TYPE_FREEDOM.equals(publishType)) {
            changeLayout.setVisibility(View.GONE);
            contentText.setText("随便说点什么都可以");
            contentText.setTextColor(Color.parseColor("#ccffffff"));
        } else {
            changeLayout.setVisibility(View.VISIBLE);
        }

        resetRecordViews();

        changeLayout.setOnClickListener(this);
        // Requests the first lyrics as soon as the views exist; the answer arrives in
        // getRandomLyricsSucess or one of the error callbacks, each of which hides the loading
        // bar.
        presenter.getRandomLyrics(publishType);
    }


    /**
     * 绑定所有的点击事件
     */
    private void bindListeners() {
        // Registers this fragment for CardHelper callbacks, separate from the recorder listener
        // registered in init.
        cardHelper.setCallback(this);
        reRecordText.setOnClickListener(this);
        myVoiceText.setOnClickListener(this);
        uploadText.setOnClickListener(this);
        operationRecordLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_change:
                // Changing lyrics is ignored while recording, so the shown text stays the one
                // being recorded.
                if (presenter != null && !recording) {
                    showLoading();
                    presenter.getRandomLyrics(publishType);
                }
                break;

            case R.id.rl_operation_record:
                // The record button toggles: once permission is granted, it stops a running
                // recording or starts a new one.
                requestRecordPermission();
                break;

            case R.id.tv_my_voice:
                toggleAudioPlayback();
                break;
            case R.id.tv_re_record:
                showRecordHint();
                break;
            case R.id.tv_upload:
                showLoading();
                // Uploads the path last stored by onRecorderFinish with the current songId; the
                // loading bar shown here is hidden only through hideLoading.
                cardHelper.startUpload(this.audioPath, publishType, songId, "", "2");
                break;
        }
    }


    /**
     * 是否重新录制弹框
     */
    private void showRecordHint() {
        // Re-recording resets the widgets only after the user confirms the dialog; audioPath keeps
        // the previous file until the next onRecorderFinish.
        new SongLoverRecordHintDiloag(getActivity(),
                () -> {
                    onRecordHintConfirmed();

                }).show();
    }

    /**
     * 重新录制
     */
    private void onRecordHintConfirmed() {
        resetRecordViews();
    }

    /**
     * 播放
     */
    private void toggleAudioPlayback() {
        // The flag flips before the helper call, so each press does the opposite of the last one;
        // stopping goes through releaseMediaPlayer.
        if (playing) {
            playing = false;
            cardHelper.releaseMediaPlayer();
        } else {
            playing = true;
            LogUtils.e("张三", "开始播放  mAudioPath：" + audioPath);
            cardHelper.startPlayAudio(audioPath);
        }
    }

    /**
     * 录制前
     */
    private void resetRecordViews() {
        // Guarded because setUserVisibleHint can call this before onCreateView.
        if (viewCreated) {
            operationRecordLayout.setVisibility(View.VISIBLE);
            operationRecordIcon.setImageResource(R.drawable.icon_song_lover_record_start);
            durationProgress.setVisibility(View.GONE);
            durationProgress.setProgress(0);
            uploadText.setVisibility(View.GONE);
            reRecordText.setVisibility(View.GONE);
            myRecordSongLayout.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
            durationText.setVisibility(View.VISIBLE);
            // Shows the counter as 00 again, ready for the next recording.
            durationText.setText(getString(R.string.tantan_duration, "00"));
            startRecordText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 录制中
     */
    private void showRecordingViews() {
        // Has no viewCreated guard; it is only reached from startRecording, which the record
        // button triggers after the views exist.
        operationRecordLayout.setVisibility(View.VISIBLE);
        operationRecordIcon.setImageResource(R.drawable.icon_song_lover_record_stop);
        durationProgress.setVisibility(View.VISIBLE);
        uploadText.setVisibility(View.GONE);
        reRecordText.setVisibility(View.GONE);
        myRecordSongLayout.setVisibility(View.GONE);
        hintText.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        startRecordText.setVisibility(View.VISIBLE);
    }


    /**
     * 录制完成
     */
    private void showRecordedViews() {
        if (viewCreated) {
            operationRecordLayout.setVisibility(View.GONE);
            durationProgress.setVisibility(View.GONE);
            durationProgress.setProgress(0);
            uploadText.setVisibility(View.VISIBLE);
            reRecordText.setVisibility(View.VISIBLE);
            myRecordSongLayout.setVisibility(View.VISIBLE);
            // Shows the recorded length in whole seconds, e.g. 12340 ms becomes "12".
            myVoiceText.setText(getString(R.string.tantan_duration, timeFormat.format(elapsedMillis / 1000)));
            durationText.setVisibility(View.GONE);
            durationText.setText(getString(R.string.tantan_duration, "00"));
            hintText.setVisibility(View.GONE);
            startRecordText.setVisibility(View.GONE);
            // Loads the user's avatar only when a picture URL is set, leaving the layout default
            // otherwise.
            if (!TextUtils.isEmpty(UserInfoUtils.getUserBean().getPicuser())) {
                avatarView.setImageURI(UserInfoUtils.getUserBean().getPicuser());
            }
        }
    }


    /**
     * True between startRecording and stopRecording; it blocks lyric changes and makes the record
     * button and stopAndRelease stop rather than start.
     */
    boolean recording;

    /**
     * 开始录制
     */
    final void startRecording() {
        // Disposing an older timer first keeps two timers from updating the widgets at once.
        if (timerDisposable != null)
            timerDisposable.dispose();
        recording = true;
        showRecordingViews();
        // Any playing preview is stopped before recording starts.
        stopPlayback();
        // Reapplies the file name and listener before each start, so every take writes to this
        // type's file and reports back here.
        applyRecordName();
        cardHelper.registRecordListener(this);
        cardHelper.startRecord();

        // ticks every 10 ms; recording is stopped once 30 seconds are reached
        timerDisposable = Flowable.intervalRange(0, 3100, 0, 10, TimeUnit.MILLISECONDS)
                .onBackpressureLatest()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    // Runs only if all 3100 ticks (0 to 3099) are emitted; the tick at 3000 calls
                    // stopRecording, whose dispose ends the stream before it can complete.
                    showRecordedViews();
                })

                .subscribe(tick -> {
                    // Tick n means n times 10 ms, e.g. tick 250 gives 2500 ms; the ring takes this
                    // value directly against its max of 30000.
                    elapsedMillis = tick * 10;

                    durationProgress.setProgress((int) elapsedMillis);

                    // The seconds label updates only on whole seconds from 1 s onward, e.g. ticks
                    // 100, 200 and 300; tick 150 (1500 ms) moves only the ring.
                    if ((elapsedMillis >= 1000) && (elapsedMillis % 1000 == 0)) {

                        // At tick 3000 the elapsed time is 30000 ms, so recording stops at exactly
                        // 30 s.
                        if (elapsedMillis / 1000 >= 30) {
                            stopRecording();
                        }
                        // Skips the label when the text view is null or the activity is finishing.
                        if (null != durationText && !getActivity().isFinishing()) {
                            durationText.setText(getString(R.string.tantan_duration, timeFormat.format(elapsedMillis / 1000)));
                        }

                    }
                });
    }


    /**
     * 权限检查，申请
     */
    private void requestRecordPermission() {
        // Each press checks storage and record permission first; hasPermission only keeps the last
        // answer.
        PermissionManager.checkStorageAndRecordPermission(getActivity(), new PermissionManager.PermissonListener() {

            @Override
            public void onGranted() {
                hasPermission = true;
                if (recording) {
                    stopRecording();
                } else {
                    startRecording();
                }
            }

            @Override
            public void onDenied() {
                // On denial a hint is shown and the recording state is left unchanged.
                ToastUtils.showToast(getResources().getString(R.string.open_permission_hint));
                hasPermission = false;
            }


        });
    }


    /**
     * 暂停播放
     */
    private void stopPlayback() {
        // Clears the flag so the next voice press starts playback again.
        playing = false;
        cardHelper.stopPlay();
    }


    /**
     * 结束录制
     */
    final void stopRecording() {
        if (timerDisposable != null)
            timerDisposable.dispose();
        recording = false;
        // Copies the elapsed time as the clip length shown after playback completes, until
        // onPlaying reports the player's own total.
        recordedDuration = elapsedMillis;
        showRecordedViews();
        if (null != cardHelper) {
            cardHelper.stopRecord(false);
        }
    }

    /**
     * Left empty; the recording timer is disposed in stopRecording instead.
     */
    @Override
    public void stopTimer() {

    }


    /**
     * Returns true when the take is under 3 whole seconds, after a toast and a reset to the ready
     * state; e.g. 2990 ms gives 2 and fails, while 3000 ms gives 3 and passes.
     */
    @Override
    public boolean checkRecordTime() {
        if (elapsedMillis / 1000 < 3) {
            ToastUtils.showToast("录音时长过短");
            resetRecordViews();
            return true;
        }
        return false;
    }

    @Override
    public void getRandomLyricsSucess(VoiceLyricsBean bean) {
        hideLoading();
        // Drops replies whose type differs from this page's, so a reply for another type never
        // overwrites this page.
        if (!publishType.equals(bean.getType())) {
            return;
        }
        songId = bean.getId();
        if (!TYPE_FREEDOM.equals(publishType)) {
            // Only the first lyric line is shown; free talk keeps its fixed prompt from bindViews.
            contentText.setText(bean.getLyrics().get(0));
            contentText.setTextColor(Color.parseColor("#ffffff"));
        }
        // Without a singer name only the song name is shown, and the "-singer" text is hidden.
        if (!TextUtils.isEmpty(bean.getSinger_name())) {
            songAndSingerText.setText(bean.getMusic_mame());
            singerText.setText("-" + bean.getSinger_name());
            singerText.setVisibility(View.VISIBLE);
        } else {
            songAndSingerText.setText(bean.getMusic_mame());
            singerText.setVisibility(View.GONE);
        }
    }

    @Override
    public void error(int errCode) {
        hideLoading();
        HandleErrorUtils.showErrorToast(errCode);
    }

    @Override
    public void handleErrorInfo(String rescode, String resDesc) {
        hideLoading();
        HandleErrorUtils.handleVoiceErrorResult(rescode, resDesc, getActivity());
    }


    /**
     * Puts the label back to the full clip length once playback ends.
     */
    @Override
    public void onPlayCompletion() {
        playing = false;
        showPlaybackTime(recordedDuration);
    }

    /**
     * Keeps recordedDuration in step with the player's total and shows the current position in
     * whole seconds.
     */
    @Override
    public void onPlaying(long elapsedMillis, long totalMillis) {
        recordedDuration = totalMillis;
        showPlaybackTime(elapsedMillis);
    }

    /**
     * Formats milliseconds as two-digit seconds, e.g. 7800 becomes "07", since the division drops
     * the remainder.
     */
    private void showPlaybackTime(long millis) {
        if (myVoiceText != null) {
            myVoiceText.setText(getString(R.string.tantan_duration, timeFormat.format(millis / 1000)));
        }
    }

    @Override
    public void showLoading() {
        if (null != loadingBar) {
            loadingBar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideLoading() {
        if (null != loadingBar) {
            loadingBar.setVisibility(View.GONE);
        }

    }

    /**
     * Returns early when detached from an activity; otherwise the UI work is posted with
     * runOnUiThread so it runs on the main thread whichever thread delivers the result. Success
     * closes the hosting activity after a toast.
     */
    @Override
    public void publishVoiceSucess(String audioStr, final String resDesc) {
        this.publishedUrl = audioStr;
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                hideLoading();
                ToastUtils.showToast(resDesc);
                activity.finish();
            }
        });
    }

    /**
     * Stores the finished file path for playback and upload, and hands it to the helper as well.
     */
    @Override
    public void onRecorderFinish(int status, String filepath) {
        this.audioPath = filepath;
        cardHelper.setAudioPath(filepath);
    }

    /**
     * When the page becomes hidden, recording and playback stop and the widgets return to the
     * ready state.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            stopAndRelease();
            resetRecordViews();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        stopAndRelease();
    }


    /**
     * Shared by onPause and setUserVisibleHint: it ends a running recording through stopRecording
     * so its timer is disposed, then releases the player.
     */
    private void stopAndRelease() {
        if (recording) {
            stopRecording();
        }
        playing = false;
        if (null != cardHelper) {
            cardHelper.releaseMediaPlayer();
        }
    }

    @Override
    public void onDestroy() {

        // Releasing the player and unregistering pair with init's registration, so the helper no
        // longer calls back into a destroyed fragment.
        super.onDestroy();
        cardHelper.releaseMediaPlayer();
        cardHelper.unRegistRecordListener(this);
    }
}
