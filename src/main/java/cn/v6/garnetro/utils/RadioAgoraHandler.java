/*
 * Base handler that registers itself with the shared Agora worker thread and receives its engine
 * callbacks, most of which only log or do nothing here. onCreate() must run first: it fetches the
 * worker thread that rtcEngine() needs. onDestory() unregisters the handler and resets the tracked
 * status fields. checkUserStatus() maps the engine's current uid and client role, or the isSixPlay
 * flag, to a status constant. checkChannelKeyUpdateTime() decides from the stored RadioChannelKey
 * whether a new key is needed.
 */
package cn.v6.garnetro.utils;

import android.content.Context;

import cn.v6.garnetro.bean.RadioChannelKey;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6streamer.agora.manager.AgoraManager;
import cn.v6.garnetro.v6streamer.agora.model.AGEventHandler;
import cn.v6.garnetro.v6streamer.agora.model.EngineConfig;
import cn.v6.garnetro.v6streamer.agora.model.WorkerThread;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * 声网处理类
 */
public class RadioAgoraHandler implements AGEventHandler {
    /**
     * Status codes kept in LAST_RADIO_STATUS; checkUserStatus() only ever returns 1, 2, 3 or 4.
     */
    public static final int AGORA_BROASDER_INCHANNEL = 1;//主播进入频道
    public static final int AGORA_BROASDER_INCHANNEL_PAUSE= 10;//主播进入频道暂停
    public static final int AGORA_AUDIENCE_INCHANNEL = 2;//观众进入频道
    public static final int AGORA_AUDIENCE_INCHANNEL_PAUSE = 11;//观众进入频道暂停
    public static final int AGORA_SIXPLAYER = 3;//60屏播放
    public static final int AGORA_SIXPLAYER_PLAYING = 5;//播放中60屏
    public static final int AGORA_SIXPLAYER_PLAYING_PAUSE = 12;//60屏播放中暂停
    public static final int AGORA_AUDIENCE_OUTCHANNEL = 4;//离开频道
    /**
     * Last recorded status code; -1 means none, and onDestory() puts it back to -1.
     */
    public int LAST_RADIO_STATUS = -1;
    /**
     * Set by onCreate(); until then it is null, so calling rtcEngine() first throws a
     * NullPointerException.
     */
    protected WorkerThread mWorkerThread;
    protected boolean isSixPlay = false;//是否是正在六间播放类型中
    protected String rtmp = "";//60屏rmtp地址
    protected Context context;
    protected RadioChannelKey radioChannelKey;

    public RadioChannelKey getRadioChannelKey() {
        return radioChannelKey;
    }

    public void setRadioChannelKey(RadioChannelKey radioChannelKey) {
        this.radioChannelKey = radioChannelKey;
    }

    public RtcEngine rtcEngine() {
        return mWorkerThread.getRtcEngine();
    }

    public void initIjkPlayView(Context context) {
    }

    //申请channelkey将要发生的事
    public static enum ChannelKeyWillBeStatus {
        NO, //不会发生任何事，例如已经被赶下麦
        AUDIO_JOIN_CHANNEL, //申请成功，成为观众，将要加入频道
        BROADCASTER_JOIN_CHANNEL,//申请成功，成为麦上人员，将要加入频道并推流
        IN_CHANNEL_UPDATE //已经在频道内，进行申请key的刷新动作
    }

    /**
     * Starts as null, and onDestory() sets it back to null.
     */
    protected ChannelKeyWillBeStatus keyWillBeStatus = null;

    public void onCreate() {
        // Registering this object makes the worker thread's event dispatcher call the
        // AGEventHandler methods below; onDestory() removes it again.
        mWorkerThread = AgoraManager.getInstance().getWorkerThread();
        mWorkerThread.eventHandler().addEventHandler(this);
    }


    /**
     * Engine role wins over playback: if the engine is configured for this uid, role 1 (Agora
     * broadcaster) gives AGORA_BROASDER_INCHANNEL and role 2 (audience) gives
     * AGORA_AUDIENCE_INCHANNEL. Every other case falls back to AGORA_SIXPLAYER when isSixPlay is
     * set, otherwise to AGORA_AUDIENCE_OUTCHANNEL. Those cases are a missing worker thread or
     * config, a different uid, or another role.
     */
    public int checkUserStatus(int uid) {
        EngineConfig engineConfig = null;
        if (mWorkerThread != null) {
            engineConfig = mWorkerThread.getEngineConfig();
        }
        if (engineConfig != null && engineConfig.mUid == uid) {
            if (engineConfig.mClientRole == 1) {
                return AGORA_BROASDER_INCHANNEL;
            } else if (engineConfig.mClientRole == 2) {
                return AGORA_AUDIENCE_INCHANNEL;
            }
        }
        if (isSixPlay) {
            return AGORA_SIXPLAYER;
        } else  {
            return AGORA_AUDIENCE_OUTCHANNEL;
        }
    }

    /**
     * 判断频道key是否需要重新申请（为空或已过期）
     */
    public boolean checkChannelKeyUpdateTime() {
        boolean isupdate = false;
        if (radioChannelKey == null) {
            isupdate = true;
        } else {
            // Expiry is compared in whole seconds: a currentTimeMillis of 12345 gives 12, so an
            // expire of 12 needs a refresh and 13 does not.
            long currentTime = System.currentTimeMillis();
            long timestamp = currentTime / 1000;
            if (timestamp >= Long.valueOf(radioChannelKey.getExpire())) {
                isupdate = true;
            }
        }
        return isupdate;
    }

    public void onDestory() {
        // The null check lets onDestory() run even if onCreate() never did.
        if (mWorkerThread != null) {
            mWorkerThread.eventHandler().removeEventHandler(this);
        }
        keyWillBeStatus = null;
        LAST_RADIO_STATUS = -1;
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
 		LogUtils.d("RadioAgoraHandler","onJoinChannelSuccess  channel" + channel + "--" + uid + "---" + elapsed);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
    	LogUtils.d("RadioAgoraHandler","onUserJoined " + uid + "---" + reason);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
    	LogUtils.d("RadioAgoraHandler","onUserJoined " + uid + "---" + elapsed);
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    	LogUtils.d("RadioAgoraHandler","onRejoinChannelSuccess  channel " + channel + " uid=" + uid + " elspsed=" + elapsed);
    }
    @Override
    public void onConnectionInterrupted() {

    }

    @Override
    public void onConnectionLost() {

    }


    @Override
    public void onRequestToken() {
    	LogUtils.d("RadioAgoraHandler","onRequestToken");
    }

    @Override
    public void onInitBeautyError(int errorCode) {

    }

    @Override
    public void onCameraError() {

    }

    @Override
    public void onCameraSizeChange() {

    }

    @Override
    public void onRestartPreview() {

    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {

    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] list, int totalVolume) {

    }

    @Override
    public void onStreamPublished(String url, int error) {
    	LogUtils.d("RadioAgoraHandler","onStreamPublished");
    }

    @Override
    public void onError(int err) {
    	LogUtils.d("RadioAgoraHandler","onError  err " + err);
    }

    @Override
    public void onConnectionBanned() {

    }

    /**
     * 去获取频道key
     */
    protected void getChannelKey() {
    }

    @Override
    public void onRequestChannelKey() {
    	LogUtils.d("RadioAgoraHandler","onRequestChannelKey");
    }

    protected void checkSixroomPlayer(boolean isSixroom) {
    }

    public void playRadio(String liveurl, Context context) {

    }

    public void stopIjkPlay() {

    }

    public void playIjkRtmp(String rtmp) {

    }
}
