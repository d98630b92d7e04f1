/*
 * Lets the user record a voice reply of up to thirty seconds to a card fetched by the intent's
 * singid, then upload it. The card's voice_type chooses the mode. With "1" (sing mode) the screen
 * shows two lyric lines plus the song and singer. Any other value gives speak mode, which fetches
 * random lyrics of type "2" and shows the first line as text to read aloud. CardHelper owns the
 * recorder and media player and reports back through CardViewCallback and MediaRecorderListener,
 * while an Rx interval started in startRecording drives the progress ring and the seconds label.
 * Three view states (ready, recording, recorded) are switched by resetRecordUi, showRecordingUi
 * and showRecordedUi, and the recording, playing and songPlaying flags say what is in progress.
 */
package cn.v6.garnetro.ui.phone.card.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.VoiceCardBean;
import cn.v6.garnetro.bean.VoiceLyricsBean;
import cn.v6.garnetro.interfaces.CardViewCallback;
import cn.v6.garnetro.presenter.RTantanFollowVoicePresenter;
import cn.v6.garnetro.presenter.card.CardHelper;
import cn.v6.garnetro.request.VoiceCardListRequest;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.interfaces.ShowRetrofitCallBack;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.permission.PermissionManager;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.v6library.widget.RoundProgressBar;
import cn.v6.voicechat.audio.MediaRecorderListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

public class RTantanFollowVoiceActivity extends BaseFragmentActivity implements CardViewCallback,
        MediaRecorderListener {

    @BindView(R.id.rl_common_trans_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_common_trans_title)
    TextView tvTitle;
    @BindView(R.id.tv_song_and_singer)
    TextView tvSongAndSinger;
    @BindView(R.id.tv_lyric_1)
    TextView tvLyric1;
    @BindView(R.id.tv_lyric_2)
    TextView tvLyric2;
    @BindView(R.id.tv_change)
    TextView tvChange;

    @BindView(R.id.pb_duration)
    RoundProgressBar pbDuration;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_re_record)
    TextView tvReRecord;
    @BindView(R.id.tv_upload)
    TextView tvUpload;
    @BindView(R.id.iv_operation_record)
    ImageView ivOperationRecord;
    @BindView(R.id.iv_operation_song)
    ImageView ivOperationSong;
    @BindView(R.id.sdv_avatar)
    SimpleDraweeView sdvAvatar;
    @BindView(R.id.tv_my_voice)
    TextView tvMyVoice;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_start_record)
    TextView tvStartRecord;
    @BindView(R.id.pb_loading)
    MyLoadingProrgessBar loadingProrgessBar;
    @BindView(R.id.tv_speak_hint)
    TextView tvSpeakHint;
    @BindView(R.id.tv_speak)
    TextView tvSpeak;
    @BindView(R.id.tv_hint_voice)
    TextView tvHintVoice;

    /**
     * 是唱的模式，还是说的模式
     */
    boolean singMode;
    /**
     * Lyrics id taken from the card, or from randomly fetched lyrics, and passed to startUpload.
     */
    String lyricsId;
    /**
     * Card id from the loaded details, passed to startUpload together with the recording.
     */
    String cardId;
    /**
     * Copied from the card in updateVoiceTypeUi and sent as the voice type on upload.
     */
    private String voiceType;

    /**
     * Stays null until the details request succeeds; every method that reads it checks for null
     * first.
     */
    VoiceCardBean cardBean;
    private RTantanFollowVoicePresenter voicePresenter;
    private VoiceCardListRequest cardListRequest;
    private CardHelper cardHelper;

    /**
     * Read from the "singid" extra before initData runs, because initData passes it to
     * loadSingDetails.
     */
    private String singId;

    /**
     * True from startRecording until finishRecording. While it is set, changing lyrics and
     * toggling the song are ignored, and the record button stops rather than starts.
     */
    private boolean recording;
    /**
     * True while the user's own recording is playing; onPlaying and onPlayCompletion update the
     * own-voice label only in that case.
     */
    private boolean playing = false;
    /**
     * True while the card's sample voice is playing; it also decides which icon the song button
     * shows.
     */
    private boolean songPlaying = false;

    /**
     * Pads whole seconds to two digits, so 5 seconds shows as "05".
     */
    private DecimalFormat durationFormat;
    /**
     * Interval subscription that ticks every 10 ms while recording; it is disposed before a new
     * one starts, when recording finishes and in onDestroy.
     */
    private Disposable timerDisposable;
    /**
     * Elapsed recording time in milliseconds, computed as tick index times 10.
     */
    private long currentDuration;
    private long savedDuration;

    /**
     * The "singid" extra key must match the one read in loadSingIdFromIntent.
     */
    public static void startSelf(Activity activity, String singId) {
        Intent intent = new Intent(activity, RTantanFollowVoiceActivity.class);
        intent.putExtra("singid", singId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife binding must come before anything touches a view. The singid is loaded
        // before initData because initData starts the request that uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tantan_follow_voice);
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.c_343437).init();
        loadSingIdFromIntent();
        initData();
    }

    private void loadSingIdFromIntent() {
        Intent intent = getIntent();
        singId = intent.getStringExtra("singid");
    }

    /**
     * Runs after the card details arrive. Sing mode already has its lyrics on the card. Speak mode
     * asks for random lyrics of type "2", and that response fills tvSpeak and starts the song
     * again.
     */
    final void loadLyrics() {
        if (singMode) {
            showLyrics();
        } else {
            cardListRequest.getRandomLyrics("2");
        }
        resetRecordUi();
        playSong();
    }

    /**
     * Shows at most the first two lyric lines and leaves a TextView unchanged when its line is
     * missing. With an empty singer only the song name is shown, instead of the song-and-singer
     * format.
     */
    final void showLyrics() {
        if (cardBean == null || cardBean.getLyrics_text() == null) {
            return;
        }
        if (cardBean.getLyrics_text().size() > 0 && tvLyric1 != null) {
            tvLyric1.setText(cardBean.getLyrics_text().get(0));
        }
        if (cardBean.getLyrics_text().size() > 1 && tvLyric2 != null) {
            tvLyric2.setText(cardBean.getLyrics_text().get(1));
        }
        if (tvSongAndSinger != null) {
            if (!TextUtils.isEmpty(cardBean.getSinger())) {
                tvSongAndSinger.setText(
                        getString(R.string.tantan_song_and_singer, cardBean.getMusic_mame(), cardBean.getSinger()));
            } else {
                tvSongAndSinger.setText(cardBean.getMusic_mame());
            }

        }
    }

    final void updateVoiceTypeUi() {
        tvTitle.getPaint().setFakeBoldText(true);
        // Progress is set in milliseconds, so a maximum of 30000 matches the thirty-second limit
        // checked in onRecordTick.
        pbDuration.setMax(30 * 1000);
        if (cardBean != null) {
            voiceType = cardBean.getVoice_type();
            // Only the exact value "1" selects sing mode; null or any other type falls back to
            // speak mode. With a null card the mode views keep their layout defaults.
            singMode = "1".equals(cardBean.getVoice_type());
            tvSongAndSinger.setVisibility(singMode ? View.VISIBLE : View.GONE);
            tvLyric1.setVisibility(singMode ? View.VISIBLE : View.GONE);
            tvLyric2.setVisibility(singMode ? View.VISIBLE : View.GONE);

            tvSpeakHint.setVisibility(singMode ? View.GONE : View.VISIBLE);
            tvSpeak.setVisibility(singMode ? View.GONE : View.VISIBLE);
            tvHintVoice.setText(getString(singMode ? R.string.tantan_sing : R.string.tantan_speak));
            if (singMode) {
                tvTitle.setText(getString(R.string.tantan_follow_sing));
            } else {
                tvTitle.setText(getString(R.string.tantan_follow_replay));
            }
        }
    }

    /**
     * Both response callbacks are installed before loadSingDetails is called, and the loading bar
     * shown here stays visible until one of them hides it.
     */
    private void initData() {
        showLoading();
        voicePresenter = new RTantanFollowVoicePresenter();
        // The record name set here is replaced by "my_voice.mp3" in startRecording before each
        // recording starts.
        durationFormat = new DecimalFormat("00");
        cardListRequest = new VoiceCardListRequest();
        cardHelper = new CardHelper();
        cardHelper.setRecordName("mysing.mp3");
        cardHelper.setCallback(this);
        cardHelper.registRecordListener(this);
        cardListRequest.setGetRandomLyricsCallback(new ObserverCancelableImpl<VoiceLyricsBean>(new ShowRetrofitCallBack<VoiceLyricsBean>() {
            // Copies the fetched lyrics onto the current card, so the lyricsId sent with the
            // upload matches what is on screen. Nothing happens if the card has not loaded yet.
            // singMode is not recomputed from the new type here.
            public void onLyricsLoaded(VoiceLyricsBean bean) {
                hideLoading();
                if (cardBean != null && bean != null) {
                    cardBean.setLyrics_id(bean.getId());
                    lyricsId = cardBean.getLyrics_id();
                    cardBean.setLyrics_text(bean.getLyrics());
                    cardBean.setSinger(bean.getSinger_name());
                    cardBean.setMusic_mame(bean.getMusic_mame());
                    cardBean.setVoice_type(bean.getType());
                    if (singMode) {
                        showLyrics();
                    } else if (tvSpeak != null && bean.getLyrics() != null && bean.getLyrics().size() > 0) {
                        tvSpeak.setText(bean.getLyrics().get(0));
                    }
                    playSong();
                }
            }

            @Override
            public Activity getShowActivity() {
                return RTantanFollowVoiceActivity.this.mActivity;
            }

            @Override
            public void onSucceed(VoiceLyricsBean result) {
                onLyricsLoaded(result);
            }

            @Override
            public void error(Throwable e) {
                hideLoading();
                HandleErrorUtils.getSystemErrorMsgByRetrofit(e);
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
                hideLoading();
                HandleErrorUtils.handleVoiceErrorResult(code, msg, RTantanFollowVoiceActivity.this);
            }
        }));
        voicePresenter.setSingDetailsCallback(new ObserverCancelableImpl<VoiceCardBean>(new ShowRetrofitCallBack<VoiceCardBean>() {
            // Stores the card and its ids before updateVoiceTypeUi, because that method derives
            // singMode from the card and loadLyrics then branches on it.
            public void onCardLoaded(VoiceCardBean bean) {
                hideLoading();
                cardBean = bean;
                if (cardBean != null) {
                    lyricsId = cardBean.getLyrics_id();
                    cardId = cardBean.getId();
                }
                updateVoiceTypeUi();
                loadLyrics();
            }

            @Override
            public Activity getShowActivity() {
                return RTantanFollowVoiceActivity.this.mActivity;
            }

            @Override
            public void onSucceed(VoiceCardBean result) {
                onCardLoaded(result);
            }

            @Override
            public void error(Throwable e) {
                hideLoading();
                HandleErrorUtils.getSystemErrorMsgByRetrofit(e);
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
                hideLoading();
                HandleErrorUtils.handleVoiceErrorResult(code, msg, RTantanFollowVoiceActivity.this);
            }
        }));
        voicePresenter.loadSingDetails(singId);
    }

    /**
     * One handler serves every button; the record button both starts and stops recording,
     * depending on the recording flag.
     */
    @OnClick({R.id.rl_common_trans_back, R.id.iv_operation_record, R.id.iv_operation_song, R.id.tv_upload,
            R.id.tv_re_record, R.id.tv_my_voice, R.id.tv_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_common_trans_back:
                finish();
                break;
            case R.id.iv_operation_record:
                checkPermissionThenRecord();
                break;
            case R.id.iv_operation_song:
                toggleSongPlay();
                break;
            case R.id.tv_change:
                changeLyrics();
                break;
            case R.id.tv_my_voice:
                togglePlayMyVoice();
                break;
            case R.id.tv_re_record:
                resetRecordUi();
                break;
            case R.id.tv_upload:
                showLoading();
                // Uploads whatever path CardHelper holds, which onRecorderFinish sets once the
                // recorder reports its file.
                cardHelper.startUpload(cardHelper.getAudioPath(), voiceType, lyricsId, cardId, "");
                break;
        }
    }

    /**
     * Ignored while recording or before the request object exists. The song is stopped and the
     * player released before new lyrics are requested, with type "1" in sing mode and "2" in speak
     * mode.
     */
    private void changeLyrics() {
        if (cardListRequest == null || recording) {
            return;
        }
        showLoading();
        stopSongPlay();
        cardHelper.releaseMediaPlayer();
        cardListRequest.getRandomLyrics(singMode ? "1" : "2");
    }

    /**
     * Clears the song flag and icon first, then toggles playback of the file path stored by
     * onRecorderFinish.
     */
    private void togglePlayMyVoice() {
        stopSongPlay();
        if (playing) {
            cardHelper.releaseMediaPlayer();
            playing = false;
        } else {
            cardHelper.startPlayAudio(audioPath);
            playing = true;
        }
    }

    boolean permissionGranted;

    /**
     * Clears the own-voice flag and puts the own-voice label back to the saved recording length,
     * since onPlaying may have left it showing a playback cursor.
     */
    private void toggleSongPlay() {
        if (recording) {
            return;
        }
        playing = false;
        showMyVoiceDuration(savedDuration);
        if (songPlaying) {
            stopSongPlay();
            cardHelper.releaseMediaPlayer();
        } else {
            playSong();
        }
    }

    /**
     * The flag and pause icon are set even when the card has no voice URL, in which case nothing
     * plays.
     */
    final void playSong() {
        songPlaying = true;
        if (ivOperationSong != null) {
            ivOperationSong.setImageResource(R.drawable.icon_ting_hei);
        }
        if (cardHelper != null && cardBean != null && cardBean.getVoice_url() != null) {
            cardHelper.startPlayAudio(cardBean.getVoice_url());
        }
    }

    private void stopSongPlay() {
        songPlaying = false;
        ivOperationSong.setImageResource(R.drawable.icon_playhei);
    }

    /**
     * Ready state, also used for re-recording and after a too-short take. Playback stops, the
     * progress ring is cleared and the duration label reads "00".
     */
    private void resetRecordUi() {
        stopPlayback();
        ivOperationRecord.setVisibility(View.VISIBLE);
        ivOperationRecord.setImageResource(R.drawable.ic_tantan_start_record);
        pbDuration.setVisibility(View.GONE);
        pbDuration.setProgress(0);
        tvUpload.setVisibility(View.GONE);
        tvReRecord.setVisibility(View.GONE);
        sdvAvatar.setVisibility(View.GONE);
        tvMyVoice.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
        tvDuration.setVisibility(View.VISIBLE);
        tvDuration.setText(getString(R.string.tantan_duration, "00"));
        tvStartRecord.setVisibility(View.VISIBLE);
        tvChange.setVisibility(View.GONE);
        if (singMode) {
            setLyricHighlight(false);
        }
    }

    /**
     * Recording state. The record button turns into a stop button, and in sing mode the lyric
     * emphasis moves to the second line.
     */
    private void showRecordingUi() {
        ivOperationRecord.setVisibility(View.VISIBLE);
        ivOperationRecord.setImageResource(R.drawable.ic_tantan_stop_record);
        ivOperationSong.setImageResource(R.drawable.icon_sing_audio_play);
        pbDuration.setVisibility(View.VISIBLE);
        tvUpload.setVisibility(View.GONE);
        tvReRecord.setVisibility(View.GONE);
        sdvAvatar.setVisibility(View.GONE);
        tvMyVoice.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
        tvDuration.setVisibility(View.VISIBLE);
        tvStartRecord.setVisibility(View.VISIBLE);
        tvChange.setVisibility(View.GONE);
        if (singMode) {
            setLyricHighlight(true);
        }
    }

    /**
     * Recorded state. Upload, re-record and the user's avatar appear, and the own-voice label
     * shows whole recorded seconds, so 12340 ms shows as "12".
     */
    private void showRecordedUi() {
        ivOperationRecord.setVisibility(View.GONE);
        pbDuration.setVisibility(View.GONE);
        pbDuration.setProgress(0);
        tvUpload.setVisibility(View.VISIBLE);
        tvReRecord.setVisibility(View.VISIBLE);
        sdvAvatar.setVisibility(View.VISIBLE);
        sdvAvatar.setImageURI(UserInfoUtils.getUserBean().getPicuser());
        tvMyVoice.setVisibility(View.VISIBLE);
        tvMyVoice.setText(getString(R.string.tantan_duration, durationFormat.format(currentDuration / 1000)));
        tvDuration.setVisibility(View.GONE);
        tvDuration.setText(getString(R.string.tantan_duration, "00"));
        tvHint.setVisibility(View.GONE);
        tvStartRecord.setVisibility(View.GONE);
        tvChange.setVisibility(View.GONE);
        if (singMode) {
            setLyricHighlight(true);
        }
    }

    /**
     * With recordUi true the first line is 13sp, not bold and drawn in a translucent color (the
     * eight-digit form adds an alpha byte), while the second line is 17sp, bold and opaque. With
     * false the two lines swap those styles.
     */
    private void setLyricHighlight(boolean recordUi) {
        tvLyric1.setTextSize(recordUi ? 13 : 17);
        tvLyric1.setTextColor(Color.parseColor(recordUi ? "#4d25252a" : "#25252a"));
        tvLyric1.getPaint().setFakeBoldText(!recordUi);
        tvLyric2.setTextSize(!recordUi ? 13 : 17);
        tvLyric2.setTextColor(Color.parseColor(recordUi ? "#25252a" : "#4d25252a"));
        tvLyric2.getPaint().setFakeBoldText(recordUi);
    }

    /**
     * Any earlier timer is disposed first so two intervals never update the same views. Playback
     * is stopped before the recorder starts.
     */
    final void startRecording() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        recording = true;
        showRecordingUi();
        stopPlayback();
        cardHelper.registRecordListener(this);
        cardHelper.setRecordName("my_voice.mp3");
        cardHelper.startRecord();
        // Emits tick indexes 0 to 3099, one every 10 ms, so it could run to 30990 ms. onRecordTick
        // ends recording at 30000 ms, which disposes the timer first.
        timerDisposable = Flowable.intervalRange(0, 3100, 0, 10, TimeUnit.MILLISECONDS).onBackpressureLatest()
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> showRecordedUi())
                .subscribe(aLong -> onRecordTick(aLong));
    }

    /**
     * Tick 250 gives 2500 ms and moves only the ring. Tick 500 gives 5000 ms, an exact second, so
     * the label becomes "05". Tick 3000 gives 30000 ms, which calls finishRecording and then sets
     * the label to "30".
     */
    private void onRecordTick(Long aLong) throws Exception {
        currentDuration = aLong * 10;
        pbDuration.setProgress((int) currentDuration);
        if (currentDuration >= 1000) {
            if (currentDuration % 1000 == 0) {
                if (currentDuration / 1000 >= 30) {
                    finishRecording();
                }
                tvDuration.setText(getString(R.string.tantan_duration, durationFormat.format(currentDuration / 1000)));
            }
        }
    }

    /**
     * Clears both playback flags before telling CardHelper to stop, so later progress callbacks do
     * not update the own-voice label.
     */
    private void stopPlayback() {
        playing = false;
        songPlaying = false;
        cardHelper.stopPlay();
    }

    /**
     * Disposes the timer before changing state so no late tick updates the views. It shows the
     * recorded state and then stops the recorder.
     */
    final void finishRecording() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        recording = false;
        // Kept so the own-voice label can be restored after playback. onPlaying later overwrites
        // it with the length of the own recording while it plays.
        savedDuration = currentDuration;
        LogUtils.e("FollowVoice", "mCurrentDuration:" + currentDuration);
        showRecordedUi();
        cardHelper.stopRecord(false);
    }

    /**
     * The same button either starts or stops a recording, but only after storage and record
     * permissions are granted; if denied, only a toast is shown.
     */
    private void checkPermissionThenRecord() {
        PermissionManager.checkStorageAndRecordPermission(this, new PermissionManager.PermissonListener() {
            @Override
            public void onGranted() {
                permissionGranted = true;
                if (recording) {
                    finishRecording();
                } else {
                    startRecording();
                }
            }

            @Override
            public void onDenied() {
                ToastUtils.showToast(getResources().getString(R.string.open_permission_hint));
                permissionGranted = false;
            }
        });
    }

    private String audioPath;

    /**
     * Compares whole seconds after integer division, so 4999 ms counts as 4 and is rejected. Under
     * five seconds it shows a too-short toast and resets the view. Over thirty it ends the
     * recording, and true is returned in both cases.
     */
    @Override
    public boolean checkRecordTime() {
        if (currentDuration / 1000 < 5) {
            ToastUtils.showToast("录音时长过短");
            resetRecordUi();
            return true;
        }
        if (currentDuration / 1000 > 30) {
            finishRecording();
            return true;
        }
        return false;
    }

    /**
     * The progress ring and timer are driven by the interval in startRecording, so this callback
     * and the other empty ones below do nothing.
     */
    @Override
    public void initProgerssBar() {

    }

    @Override
    public void setMaxProgerssBar(int pBMax) {
    }

    @Override
    public void error(int resId) {
        HandleErrorUtils.showErrorToast(resId);
    }

    @Override
    public void initTimer() {
    }

    @Override
    public void stopTimer() {

    }

    @Override
    public void handleErrorInfo(String code, String msg) {
        HandleErrorUtils.handleVoiceErrorResult(code, msg, RTantanFollowVoiceActivity.this);
    }

    /**
     * One completion callback serves both the song and the own recording. The own-voice label is
     * restored only when the own recording was playing, and then both flags are cleared.
     */
    @Override
    public void onPlayCompletion() {
        if (playing) {
            showMyVoiceDuration(savedDuration);
        }
        stopSongPlay();
        playing = songPlaying = false;
    }

    @Override
    public void onPlaying(long cursor, long duration) {
        // Updated only while own-voice playback is active; the label then follows the cursor.
        if (playing) {
            savedDuration = duration;
            showMyVoiceDuration(cursor);
        }
    }

    /**
     * Shows whole seconds, so 7800 ms shows as "07". Null-checked because it can run from player
     * callbacks.
     */
    private void showMyVoiceDuration(long durationMs) {
        if (tvMyVoice != null) {
            tvMyVoice.setText(getString(R.string.tantan_duration, durationFormat.format(durationMs / 1000)));
        }
    }

    @Override
    public void showLoading() {
        if (loadingProrgessBar != null) {
            loadingProrgessBar.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void hideLoading() {
        if (loadingProrgessBar != null) {
            loadingProrgessBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void publishVoiceSucess(String result, String info) {
        ToastUtils.showToast(info);
        finish();
    }

    /**
     * Stores the recorder's output path for playback here and passes it to CardHelper, which
     * supplies it to startUpload.
     */
    @Override
    public void onRecorderFinish(int msg, String path) {
        audioPath = path;
        cardHelper.setAudioPath(audioPath);
    }

    /**
     * Leaving the screen ends any recording in progress, so it is kept rather than left running.
     * The player is released and both playback flags are cleared.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (recording) {
            finishRecording();
        }
        if (cardHelper != null) {
            cardHelper.releaseMediaPlayer();
        }
        playing = songPlaying = false;
    }

    /**
     * Releases the player, unregisters the recorder listener added in initData and startRecording,
     * and disposes the timer so no tick reaches the views afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cardHelper.releaseMediaPlayer();
        cardHelper.unRegistRecordListener(this);
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }
}
