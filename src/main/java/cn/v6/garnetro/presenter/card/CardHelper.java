/*
 * Records audio through the shared LameMp3Manager recorder, plays it back with a MediaPlayUtil,
 * then uploads the file and publishes the result, reporting each step to a CardViewCallback.
 * startRecord runs prepareRecord, which stops playback and resets the callback's progress bar and
 * timer, and then starts the recorder. stopRecord either cancels or finishes the recording.
 * onRecorderFinish loads the file into the player, and the player's onPrepared stores
 * audioDuration. startUpload releases the player and sends an UploadVoiceBean.
 * uploadAudioFileSuccess then builds a PublishVoiceBean with that duration and the tag saved by
 * startUpload, and the success and error results go back to the callback after hideLoading.
 */
package cn.v6.garnetro.presenter.card;

import android.text.TextUtils;

import cn.v6.garnetro.bean.UploadVoiceBean;
import cn.v6.garnetro.bean.sing.PublishVoiceBean;
import cn.v6.garnetro.interfaces.CardViewCallback;
import cn.v6.garnetro.interfaces.IPublishVoiceInterface;
import cn.v6.garnetro.interfaces.RUploadAudioRecordInterface;
import cn.v6.garnetro.presenter.skill.RUploadAudioRecordPresenter;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.voicechat.audio.LameMp3Manager;
import cn.v6.voicechat.audio.MediaPlayUtil;
import cn.v6.voicechat.audio.MediaRecorderListener;

/**
 * Acts as the publish view, the upload listener and the recorder listener at once, so the
 * presenters and the recorder all call back into this one object.
 */
public class CardHelper implements IPublishVoiceInterface.IPublishVoiceView, RUploadAudioRecordInterface, MediaRecorderListener {
    private static final String TAG = "CardHelper";
    CardViewCallback callback;
    /**
     * Set true as soon as playback is requested, before the player prepares. stopPlay reads it to
     * decide whether the player must be stopped.
     */
    boolean playing = false;
    private boolean recordCancelled = false;
    private boolean recording = false;
    private String audioPath;
    private MediaPlayUtil mediaPlayUtil;
    private RUploadAudioRecordPresenter uploadPresenter;
    private String netVoiceUrl;
    /**
     * The 15 * 1000 = 15000 default is the progress-bar maximum for both recording and playback.
     */
    int maxRecordTime = 15 * 1000;
    /**
     * Filled by the player's onPrepared. It later becomes the published duration, and
     * onPlayerStart only marks playing when it is above zero.
     */
    int audioDuration;
    private IPublishVoiceInterface.IPublishVoicePresenter publishPresenter;
    private String publishTag;
    CardViewCallback.PlayAudioCallback playAudioCallback;

    private int minRecordTime = 5*1000;

    public CardHelper() {
        // The player and upload presenter must exist before registerListeners attaches listeners
        // to them.
        init();
    }

    private void init() {
        mediaPlayUtil = new MediaPlayUtil();
        uploadPresenter = new RUploadAudioRecordPresenter();
        registerListeners();
    }

    public void setCallback(CardViewCallback callback) {
        this.callback = callback;
    }

    public void setMaxRecordTime(int recordTime){
        this.maxRecordTime = recordTime;
    }

    public void setMinRecordTime(int minRecordTime) {
        this.minRecordTime = minRecordTime;
    }

    public void startRecord() {
        // Runs first so any playback is stopped and the callback's bar and timer are reset before
        // the recorder starts.
        prepareRecord();
        LameMp3Manager.instance.startRecorder();
        // Set only after the recorder starts. It gates stopRecord and blocks startPlayAudio while
        // true.
        recording = true;
    }

    public void setRecordName(String path){
        // The name goes to the shared recorder instance, not to this helper.
        LameMp3Manager.instance.setmRecordName_mp3(path);
    }

    public void stopRecord(boolean isCancel) {
        if (recording) {
            if (callback != null) {
                callback.stopTimer();
            }
            // When the callback's checkRecordTime returns true, the recording is cancelled
            // whatever isCancel says, and recordCancelled is set.
            if (callback != null && callback.checkRecordTime()) {
                recordCancelled = true;
                LameMp3Manager.instance.cancelRecorder();
            } else {

                if (isCancel) {
                    // The explicit cancel leaves recordCancelled at the false set by
                    // prepareRecord.
                    LameMp3Manager.instance.cancelRecorder();
                } else {
                    recordCancelled = false;
                    LameMp3Manager.instance.stopRecorder();
                }
            }
            // Cleared on every branch, so a second stopRecord call does nothing.
            recording = false;
        }
    }

    private void prepareRecord() {
        playing = false;
        recordCancelled = false;
        // Because playing was just cleared, this call only reaches callback.stopTimer and does not
        // call the player's stop.
        stopPlay();
        if (callback != null) {
            callback.setMaxProgerssBar(maxRecordTime);
            callback.initProgerssBar();
            callback.initTimer();
        }
    }

    public void setPlayState(boolean isPlay) {
        this.playing = isPlay;
    }

    public void startPlayAudio(String playUrl) {
        // Ignored while recording, without a toast and without stopping current playback.
        if(recording){ return; }
        // Any current playback is stopped before the new URL is loaded.
        stopPlay();
        if (!TextUtils.isEmpty(playUrl)) {
            setPlayState(true);
            // Passes true here, unlike the false used when a recording finishes or a path is set.
            mediaPlayUtil.setAudioUrl(playUrl, true);
        } else {
            // A null or empty URL shows the failure toast and leaves playing false.
            ToastUtils.showToast("播放失败");
        }
    }

    /**
     * The callback is stored before the recording check. It replaces any earlier one and stays
     * attached even when the call returns early. Like the other overload, this marks playing
     * before the player has prepared.
     */
    public void startPlayAudio(String playUrl,CardViewCallback.PlayAudioCallback playAudioCallback) {
        this.playAudioCallback = playAudioCallback;
        if(recording){ return; }
        stopPlay();
        if (!TextUtils.isEmpty(playUrl)) {
            setPlayState(true);
            mediaPlayUtil.setAudioUrl(playUrl, true);
        } else {
            ToastUtils.showToast("播放失败");
        }
    }
    private void registerListeners() {

        /**
         *  录音监听
         */
        LameMp3Manager.instance.registMediaRecorderListener(this);

        uploadPresenter.setUploadVoiceListener(this);

        mediaPlayUtil.setListener(new MediaPlayUtil.PlayerListener() {
            @Override
            public void onPrepared(long duration) {
                // The long is narrowed to int and kept for the publish step.
                audioDuration = (int) duration;
                if(playAudioCallback!=null){
                    playAudioCallback.onPrepared();
                }
            }

            @Override
            public void onPlayerStart(long duration) {
                if (audioDuration > 0) {
                    playing = true;
                    if (callback != null) {
                        // The bar maximum is maxRecordTime, not the audio's own duration.
                        callback.setMaxProgerssBar(maxRecordTime);
                        callback.initProgerssBar();
                        callback.initTimer();
                    }
                }
            }

            @Override
            public void onPlaying(long curPosition, long duration) {
                if (callback != null) {
                    callback.onPlaying(curPosition, duration);
                }
            }

            @Override
            public void onPlayCompletion() {
                LogUtils.e(TAG, "--播放完毕---onCompletion----");
                // Clearing the flag means a later stopPlay skips the player's stop but still stops
                // the timer.
                setPlayState(false);
                if (callback != null) {
                    callback.onPlayCompletion();
                }
                if(playAudioCallback!=null){
                    playAudioCallback.onPlayCompletion();
                }

            }
        });
    }

    public boolean getIsPlay() {
        return playing;
    }

    public void stopPlay() {
        // The player is stopped only while marked playing, but the callback's timer is stopped in
        // every case.
        if (playing) {
            if (mediaPlayUtil != null) {
                mediaPlayUtil.stop();
            }
            setPlayState(false);
        }
        if (callback != null) {
            callback.stopTimer();
        }
    }

    public void releaseMediaPlayer() {
        // Unlike stopPlay, this releases the player whatever the playing flag says.
        setPlayState(false);
        if (mediaPlayUtil != null) {
            mediaPlayUtil.release();
        }
        if (callback != null) {
            callback.stopTimer();
        }
    }

    public void startUpload(String path, String type, String songId, String replyId, String fromWhere) {
        if (!TextUtils.isEmpty(path)) {
            releaseMediaPlayer();//上传时停止播放

            if (callback != null) {
                callback.showLoading();
            }
            // Kept so the later publish step, which runs in the upload callback, can pass it on.
            this.publishTag = fromWhere;
            //上传歌曲文件
            UploadVoiceBean uploadVoiceBean = new UploadVoiceBean();
            uploadVoiceBean.setVoiceFilePath(path);
            uploadVoiceBean.setType(type);
            uploadVoiceBean.setLyricsId(songId);
            uploadVoiceBean.setReplyId(replyId);
            uploadPresenter.uploadAudioFile(uploadVoiceBean);
        } else {
            // With no path, nothing is uploaded and no loading indicator is shown.
            ToastUtils.showToast("请录制音频文件");
        }
    }

    /****************************************** 录音回调 ********************************************/

    @Override
    public void onRecorderFinish(int min, String path) {
        this.audioPath = path;
        // Loading the file lets onPrepared fill audioDuration, which the publish step sends.
        mediaPlayUtil.setAudioUrl(audioPath,false);
        LogUtils.e("Recorder", "onRecorderFinish-------audioPath:" + path);

    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
        mediaPlayUtil.setAudioUrl(audioPath,false);
    }

    /************************************** 上传文件回调 **************************************/

    @Override
    public void uploadAudioFileSuccess(Object obj) {
        if (obj instanceof UploadVoiceBean) {
            UploadVoiceBean bean = ((UploadVoiceBean) obj);
            netVoiceUrl = (bean).getNetVoiceUrl();
            //保存到服务器
            if (publishPresenter == null) {
                // Created on the first successful upload and reused afterwards.
                publishPresenter = new PublishVoicePresenter(this);
            }
            PublishVoiceBean publishVoiceBean = new PublishVoiceBean();
            // Integer division truncates, so an audioDuration of 15800 is sent as "15".
            publishVoiceBean.setDuration(String.valueOf(audioDuration / 1000));
            publishVoiceBean.setVoiceUrl(netVoiceUrl);
            publishVoiceBean.setType(bean.getType());
            publishVoiceBean.setLyricsId(bean.getLyricsId());
            publishVoiceBean.setReplyId(bean.getReplyId());
            publishPresenter.publishVoice(publishVoiceBean, publishTag);
        }
    }

    @Override
    public void uploadAudioUrlSuccess(Object obj) {
    }

    @Override
    public void error(int code) {
        if (callback != null) {
            callback.hideLoading();
            callback.error(code);
        }
    }

    @Override
    public void publishVoiceSucess(String voiceId, String duration) {
        if (callback != null) {
            callback.hideLoading();
            callback.publishVoiceSucess(voiceId, duration);
        }
    }

    @Override
    public void errorCode(int code) {
        if (callback != null) {
            callback.hideLoading();
            callback.error(code);
        }
    }

    @Override
    public void handleErrorInfo(String flag, String msg) {
        if (callback != null) {
            callback.hideLoading();
            callback.handleErrorInfo(flag, msg);
        }
    }

    /**
     * 注册录音监听
     *
     */
    public void registRecordListener(MediaRecorderListener mediaRecorderListener){
        LameMp3Manager.instance.registMediaRecorderListener(mediaRecorderListener);
    }
    /**
     * 取消录音监听
     *
     */
    public void unRegistRecordListener(MediaRecorderListener mediaRecorderListener){
        LameMp3Manager.instance.unRegistMediaRecorderListener(mediaRecorderListener);
        // Also removes this helper itself, so onRecorderFinish stops arriving even though
        // registRecordListener only added the given listener.
        LameMp3Manager.instance.unRegistMediaRecorderListener(this);
    }
}
