/*
 * Defines the engine event callbacks: errors, lost, interrupted or banned connections, token and
 * channel-key requests, remote users joining, leaving or first decoded video, stats, speaker
 * volumes, channel join and rejoin, and stream publishing, plus the camera callbacks inherited
 * from OnCameraListener.
 */
package cn.v6.garnetro.v6streamer.agora.model;

import com.sensetime.stmobilebeauty.listener.OnCameraListener;

import io.agora.rtc.IRtcEngineEventHandler;

public interface AGEventHandler extends OnCameraListener {

    void onError(int error);

    void onConnectionLost();

    void onRequestToken();

    void onRequestChannelKey();

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onUserOffline(int uid, int reason);

    void onUserJoined(int uid, int elapsed);

    void onConnectionInterrupted();

    void onConnectionBanned();

    void onRtcStats(IRtcEngineEventHandler.RtcStats stats);

    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onRejoinChannelSuccess(String channel, int uid, int elapsed);

    void onStreamPublished(String url, int error);
}
