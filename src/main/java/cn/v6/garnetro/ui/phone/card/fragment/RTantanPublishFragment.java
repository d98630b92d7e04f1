/*
 * Drives a screen where the user records a short sung or spoken voice clip over randomly fetched
 * lyrics, plays it back, uploads it and then offers a share dialog. The record type comes from the
 * fragment arguments and selects the lyrics kind, the output file name and which hint views show.
 * CardHelper does the recording, playback and upload and reports back through the CardViewCallback
 * and MediaRecorderListener methods here. A 10 ms RxJava timer on the main thread tracks elapsed
 * time and stops recording at 30 seconds. The shared flags recording and playing decide what each
 * button tap does, and leaving the screen stops both.
 */
package cn.v6.garnetro.ui.phone.card.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RShareBnnnerBean;
import cn.v6.garnetro.bean.VoiceLyricsBean;
import cn.v6.garnetro.interfaces.CardViewCallback;
import cn.v6.garnetro.presenter.card.CardHelper;
import cn.v6.garnetro.request.VoiceCardListRequest;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.ShowRetrofitCallBack;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.permission.PermissionManager;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.v6library.widget.RoundProgressBar;
import cn.v6.garnetro.widgets.radio.BannerShareDialog;
import cn.v6.voicechat.audio.MediaRecorderListener;

import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

public class RTantanPublishFragment extends BaseFragment implements View.OnClickListener, CardViewCallback,
        MediaRecorderListener {
    public static final String INTENT_TYPE = "type";
    /**
     * Any value other than TYPE_SING is treated as speaking by updateRecordType, initViews and
     * showShareDialog.
     */
    public static final String TYPE_SING = "1";
    public static final String TYPE_SPEAK = "2";
    TextView lyricsView;
    TextView songSingerView;
    private SimpleDraweeView avatarView;
    private TextView myVoiceView;
    private TextView hintView;
    private RoundProgressBar durationBar;
    private ImageView recordButton;
    private TextView startRecordView;
    private TextView durationView;
    private TextView reRecordView;
    private TextView uploadView;
    MyLoadingProrgessBar loadingBar;

    private DecimalFormat durationFormat;
    private CardHelper cardHelper;
    private String publishedVoiceId;
    private VoiceCardListRequest voiceCardRequest;
    String recordType;
    /**
     * Id of the lyrics currently on screen; it changes each time new random lyrics arrive.
     */
    String lyricsId;
    /**
     * Snapshot of lyricsId taken when recording starts, so the upload is paired with the lyrics
     * shown during that take even if the user later fetches new lyrics.
     */
    private String recordedLyricsId;
    /**
     * Total length shown on the playback label: set from elapsedMillis when recording stops, then
     * replaced by the player's reported duration while playing.
     */
    private long lastDuration;
    /**
     * Milliseconds recorded so far, derived from the timer tick count; also read by
     * checkRecordTime and showRecordedView.
     */
    private long elapsedMillis;
    private Disposable timerDisposable;

    /**
     * Value handed over in onRecorderFinish; it is what playback and upload use.
     */
    private String audioPath;
    private boolean playing = false;
    /**
     * Guards view updates that can run before onCreateView, such as from setUserVisibleHint.
     */
    private boolean viewCreated = false;
    /**
     * Set once the user taps share, so closing the dialog after sharing shows no cancel toast.
     */
    boolean shared = false;
    boolean recording;
    boolean permissionGranted;

    public static RTantanPublishFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(INTENT_TYPE, type);
        RTantanPublishFragment fragment = new RTantanPublishFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // recordType must be read before initData, because updateRecordType picks the file
            // name from it.
            recordType = getArguments().getString(INTENT_TYPE);
            LogUtils.d("TantanPublish", "类型  mCurrentType ：" + recordType);
        }

        initData();
    }

    private void initData() {
        durationFormat = new DecimalFormat("00");
        voiceCardRequest = new VoiceCardListRequest();
        cardHelper = new CardHelper();
        updateRecordType();
        cardHelper.registRecordListener(this);
        // Lyrics responses and failures both end by hiding the loading bar shown by the change
        // button.
        voiceCardRequest.setGetRandomLyricsCallback(new ObserverCancelableImpl<VoiceLyricsBean>(new ShowRetrofitCallBack() {
            @Override
            public void onSucceed(Object result) {
                VoiceLyricsBean randomLyrics = (VoiceLyricsBean) result;
                showLyrics(randomLyrics);
            }

            @Override
            public Activity getShowActivity() {
                return getActivity();
            }

            @Override
            public void error(Throwable throwable) {
                hideLoading();
                HandleErrorUtils.getSystemErrorMsgByRetrofit(throwable);
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
                hideLoading();
                HandleErrorUtils.handleVoiceErrorResult(code, msg, getActivity());
            }
        }));
    }

    /**
     * 显示随机歌词，类型与当前类型不一致时忽略.
     */
    private void showLyrics(VoiceLyricsBean randomLyrics) {
        hideLoading();
        // Responses whose type differs from this fragment's recordType are dropped, leaving the
        // current lyrics in place.
        if (!recordType.equals(randomLyrics.getType())) {
            return;
        }
        lyricsId = randomLyrics.getId();
        // Only the first lyrics entry is shown, so the list is expected to hold at least one
        // element.
        lyricsView.setText((CharSequence) randomLyrics.getLyrics().get(0));
        // With a singer name the song and singer share one formatted string; otherwise only the
        // song name is shown.
        if (!TextUtils.isEmpty(randomLyrics.getSinger_name())) {
            songSingerView.setText(getString(R.string.tantan_song_and_singer, randomLyrics.getMusic_mame(), randomLyrics.getSinger_name()));
        } else {
            songSingerView.setText(randomLyrics.getMusic_mame());
        }
    }

    private void updateRecordType() {
        if (TYPE_SING.equals(recordType)) {
            cardHelper.setRecordName("sing.mp3");
        } else {
            cardHelper.setRecordName("speak.mp3");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tantan_publish, container, false);
        initViews(view);
        setListeners();
        viewCreated = true;
        return view;
    }

    private void initViews(View view) {
        // Initialize the common views for tantan sing and speak.
        lyricsView = (TextView) view.findViewById(R.id.tv_content);
        TextView hintVoiceView = (TextView) view.findViewById(R.id.tv_hint_voice);
        songSingerView = (TextView) view.findViewById(R.id.tv_song_and_singer);
        avatarView = (SimpleDraweeView) view.findViewById(R.id.sdv_avatar);
        myVoiceView = (TextView) view.findViewById(R.id.tv_my_voice);
        hintView = (TextView) view.findViewById(R.id.tv_hint);
        durationBar = (RoundProgressBar) view.findViewById(R.id.pb_duration);
        recordButton = (ImageView) view.findViewById(R.id.iv_operation_record);
        startRecordView = (TextView) view.findViewById(R.id.tv_start_record);
        durationView = (TextView) view.findViewById(R.id.tv_duration);
        reRecordView = (TextView) view.findViewById(R.id.tv_re_record);
        uploadView = (TextView) view.findViewById(R.id.tv_upload);
        loadingBar = (MyLoadingProrgessBar) view.findViewById(R.id.pb_loading);

        // The speak hint and the song and singer line are mutually exclusive, chosen by
        // recordType.
        view.findViewById(R.id.tv_speak_hint).setVisibility(TYPE_SPEAK.equals(recordType) ? View.VISIBLE : View.GONE);
        songSingerView.setVisibility(TYPE_SING.equals(recordType) ? View.VISIBLE : View.GONE);

        hintVoiceView.setText(getString(TYPE_SING.equals(recordType) ? R.string.tantan_sing : R.string.tantan_speak));

        // Progress is measured in milliseconds, so the maximum equals the 30-second recording
        // limit.
        durationBar.setMax(30 * 1000);
        resetRecordView();

        view.findViewById(R.id.iv_change).setOnClickListener(this);

        // Fetches the first lyrics as soon as the views exist; voiceCardRequest was created
        // earlier in onCreate.
        voiceCardRequest.getRandomLyrics(recordType);
    }

    /**
     * 为各个控件设置监听器.
     */
    private void setListeners() {
        cardHelper.setCallback(this);
        reRecordView.setOnClickListener(this);
        myVoiceView.setOnClickListener(this);
        uploadView.setOnClickListener(this);
        recordButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_change:
                // Ignored while recording, so the lyrics cannot change in the middle of a take.
                if (voiceCardRequest != null && !recording) {
                    showLoading();
                    voiceCardRequest.getRandomLyrics(recordType);
                }
                break;
            case R.id.iv_operation_record:
                // The same button both starts and stops recording, decided after the permission
                // check succeeds.
                checkPermissionAndRecord();
                break;
            case R.id.tv_my_voice:
                togglePlay();
                break;
            case R.id.tv_re_record:
                resetRecordView();
                break;
            case R.id.tv_upload:
                // The loading bar is hidden again by publishVoiceSucess or by either error
                // callback.
                showLoading();
                //上传
                cardHelper.startUpload(audioPath, recordType, recordedLyricsId, "", "");
                break;
            default:
                break;
        }
    }

    /**
     * Tapping the playback label alternates between playing and releasing the player;
     * onPlayCompletion also clears playing when the clip ends.
     */
    private void togglePlay() {
        if (playing) {
            playing = false;
            cardHelper.releaseMediaPlayer();
        } else {
            playing = true;
            LogUtils.e("TantanPublish", "开始播放  mAudioPath：" + audioPath);
            cardHelper.startPlayAudio(audioPath);
        }
    }

    /**
     * 显示录音前的界面.
     */
    private void resetRecordView() {
        // Restores the pre-recording layout: start icon, zeroed progress, "00" duration, and the
        // result views hidden.
        if (viewCreated) {
            recordButton.setVisibility(View.VISIBLE);
            recordButton.setImageResource(R.drawable.ic_tantan_start_record);
            durationBar.setVisibility(View.GONE);
            durationBar.setProgress(0);

            uploadView.setVisibility(View.GONE);
            reRecordView.setVisibility(View.GONE);
            avatarView.setVisibility(View.GONE);
            myVoiceView.setVisibility(View.GONE);

            hintView.setVisibility(View.VISIBLE);
            durationView.setVisibility(View.VISIBLE);
            durationView.setText(getString(R.string.tantan_duration, "00"));
            startRecordView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示录音中的界面.
     */
    private void showRecordingView() {
        // Lacks the viewCreated guard, so it relies on being reached only from a button tap after
        // the views exist.
        recordButton.setVisibility(View.VISIBLE);
        recordButton.setImageResource(R.drawable.ic_tantan_stop_record);
        durationBar.setVisibility(View.VISIBLE);

        uploadView.setVisibility(View.GONE);
        reRecordView.setVisibility(View.GONE);
        avatarView.setVisibility(View.GONE);
        myVoiceView.setVisibility(View.GONE);

        hintView.setVisibility(View.VISIBLE);
        durationView.setVisibility(View.VISIBLE);
        startRecordView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示录音完成的界面.
     */
    private void showRecordedView() {
        if (viewCreated) {
            recordButton.setVisibility(View.GONE);
            durationBar.setVisibility(View.GONE);
            durationBar.setProgress(0);

            uploadView.setVisibility(View.VISIBLE);
            reRecordView.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.VISIBLE);
            myVoiceView.setVisibility(View.VISIBLE);
            // Shows whole recorded seconds, e.g. 12340 ms gives 12 and is formatted as "12".
            myVoiceView.setText(getString(R.string.tantan_duration, durationFormat.format(elapsedMillis / 1000)));

            durationView.setVisibility(View.GONE);
            durationView.setText(getString(R.string.tantan_duration, "00"));
            hintView.setVisibility(View.GONE);
            startRecordView.setVisibility(View.GONE);

            // The avatar is loaded only when the user has a picture set; otherwise the view keeps
            // whatever it showed before.
            if (!TextUtils.isEmpty(UserInfoUtils.getUserBean().getPicuser())) {
                avatarView.setImageURI(UserInfoUtils.getUserBean().getPicuser());
            }
        }
    }

    /**
     * 开始录音.
     * 当录音时长达到30秒时停止录音.
     */
    final void startRecording() {
        // Disposes any earlier timer so that only one tick stream updates the progress.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        recording = true;
        recordedLyricsId = lyricsId;
        showRecordingView();
        // Playback is stopped first, so recording never overlaps a playing clip.
        stopPlaying();
        // Re-applies the file name in case recordType changed, then records into that file.
        updateRecordType();

        cardHelper.registRecordListener(this);
        cardHelper.startRecord();
        // Emits ticks 0 to 3099 every 10 ms from time zero, about 31 s in all. updateProgress
        // normally stops at tick 3000 (30 s) and disposes this stream, so doOnComplete runs only
        // if the full range finishes without disposal. onBackpressureLatest keeps just the newest
        // tick when the main thread lags.
        timerDisposable = Flowable.intervalRange(0, 3100, 0, 10, TimeUnit.MILLISECONDS)
                .onBackpressureLatest()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> showRecordedView())
                .subscribe(tick -> updateProgress(tick));

    }

    private void updateProgress(Long tick) throws Exception {
        // Each tick is 10 ms, e.g. tick 1500 gives 15000 ms.
        elapsedMillis = tick * 10;
        durationBar.setProgress((int) elapsedMillis);
        // Text updates and the limit check happen only on whole seconds, e.g. 15000 passes, while
        // 15010 and the initial 0 do not.
        if (elapsedMillis >= 1_000 && elapsedMillis % 1_000 == 0) {
            // At tick 3000 (30000 ms) recording stops; the label update below still runs in that
            // same call.
            if (elapsedMillis / 1_000 >= 30) {
                stopRecording();
            }
            // show current progress
            if (durationView != null && !getActivity().isFinishing()) {
                durationView.setText(getString(R.string.tantan_duration, durationFormat.format(elapsedMillis / 1_000)));
            }
        }
    }

    private void checkPermissionAndRecord() {
        // Start or stop runs only after storage and record permission are granted; denial just
        // shows a hint toast and records the denial.
        PermissionManager.checkStorageAndRecordPermission(getActivity(), new PermissionManager.PermissonListener() {
            @Override
            public void onGranted() {
                permissionGranted = true;
                if (recording) {
                    stopRecording();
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

    /**
     * 停止播放录音
     * 在录音的时候要停止播放.
     */
    private void stopPlaying() {
        playing = false;
        cardHelper.stopPlay();
    }

    /**
     * 停止录音.
     */
    final void stopRecording() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        recording = false;
        // Keeps the recorded length so the playback label can fall back to it after playback
        // finishes.
        lastDuration = elapsedMillis;

        showRecordedView();
        if (cardHelper != null) {
            // Called after the UI switches to the recorded layout; the false argument is passed to
            // CardHelper as given.
            cardHelper.stopRecord(false);
        }
    }

    @Override
    public boolean checkRecordTime() {
        // Uses whole seconds, so a take of 4990 ms counts as 4 and is rejected as too short,
        // returning true after resetting the layout; 5000 ms and up returns false.
        if (elapsedMillis / 1000 < 5) {
            ToastUtils.showToast("录音时长过短");
            resetRecordView();
            return true;
        }
        return false;
    }

    @Override
    public void error(int error) {
        hideLoading();
        HandleErrorUtils.showErrorToast(error);
    }

    @Override
    public void handleErrorInfo(String code, String msg) {
        hideLoading();
        HandleErrorUtils.handleVoiceErrorResult(code, msg, getActivity());
    }

    @Override
    public void onPlayCompletion() {
        playing = false;
        // After playback ends the label goes back to the full clip length instead of the last
        // position.
        showDuration(lastDuration);
    }

    @Override
    public void onPlaying(long position, long duration) {
        // Stores the player's duration so onPlayCompletion can restore it, and shows the current
        // position in whole seconds.
        this.lastDuration = duration;
        showDuration(position);
    }

    private void showDuration(long position) {
        if (myVoiceView != null) {
            myVoiceView.setText(getString(R.string.tantan_duration, durationFormat.format(position / 1000)));
        }
    }

    /**
     * The progress-bar and timer callbacks below are left empty; this fragment drives its own
     * timer in startRecording.
     */
    @Override
    public void initProgerssBar() {

    }

    @Override
    public void setMaxProgerssBar(int maxProgerssBar) {

    }

    @Override
    public void initTimer() {

    }

    @Override
    public void stopTimer() {

    }

    @Override
    public void showLoading() {
        // Null checks allow these to be called before the view exists, such as from the lyrics
        // callback.
        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void publishVoiceSucess(String id, String message) {
        // The id is stored before the activity check, and showShareDialog relies on it.
        publishedVoiceId = id;
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The hide, toast and dialog steps are posted to the UI thread through the activity.
        activity.runOnUiThread(() -> {
            hideLoading();
            ToastUtils.showToast(message);
            showShareDialog();
        });
    }

    /**
     * 显示分享对话框.
     */
    final void showShareDialog() {
        // With no published id there is nothing to share, so the screen closes right away.
        if (TextUtils.isEmpty(publishedVoiceId)) {
            getActivity().finish();
            return;
        }

        RShareBnnnerBean shareBnnners = new RShareBnnnerBean();
        if (TYPE_SING.equals(recordType)) {
            shareBnnners.setDialogTitle("邀请好友接唱");
            shareBnnners.setTitle("来哈密，接唱我的卡片吧");
            shareBnnners.setContent("我在哈密发布了唱一句，邀请你接唱我的下半句哟");
        } else {
            shareBnnners.setDialogTitle("邀请好友回复");
            shareBnnners.setTitle("来哈密，回复我的卡片吧");
            shareBnnners.setContent("我在哈密发布了说一句，邀请你快来回复我卡片哟");
        }
        shareBnnners.setShareImageurl("http://img.example/tao/i/j0/085225cd664d976ca8bcbcb11d315c5c.png");
        // The current time is inserted between the base URL and the share path, so each share link
        // differs; the path ends with the published voice id.
        shareBnnners.setmShareUrl(UrlStrs.URL_RADIO_H5 + System.currentTimeMillis() + "#/share/sing/" + publishedVoiceId);

        BannerShareDialog bannerShareDialog = new BannerShareDialog(getActivity(), shareBnnners);
        // Dismissing the dialog always closes the activity, and it warns first when no share was
        // tapped.
        bannerShareDialog.setOnDismissListener(dialog -> {
            if (!shared) {
                ToastUtils.showToast("分享取消");
            }
            getActivity().finish();
        });
        bannerShareDialog.setCallback(new BannerShareDialog.BannerShareDialogCallback() {
            @Override
            public void clickShare() {
                shared = true;
            }
        });
        bannerShareDialog.show();
    }

    @Override
    public void onRecorderFinish(int result, String recServerId) {
        // Stores the value reported when recording finishes and also passes it back to CardHelper
        // for later playback and upload.
        audioPath = recServerId;
        cardHelper.setAudioPath(audioPath);
    }

    /**
     * 离开这个fragment时停止录音和播放，并显示录音前的界面.
     *
     * @param isVisibleToUser 当前fragment是否可以被看到
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes hidden, any recording or playback is stopped and the layout
        // returns to its pre-recording state.
        if (!isVisibleToUser) {
            releaseRecording();
            resetRecordView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops work but keeps the recorded layout, unlike hiding the fragment, which also
        // resets it.
        releaseRecording();
    }

    private void releaseRecording() {
        // Stops only an active take, so a finished recording is kept.
        if (recording) {
            stopRecording();
        }
        playing = false;
        if (cardHelper != null) {
            cardHelper.releaseMediaPlayer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and removes this fragment as a record listener on CardHelper.
        cardHelper.releaseMediaPlayer();
        cardHelper.unRegistRecordListener(this);
    }
}
