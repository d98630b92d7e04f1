// Stand-in for the Agora RTC SDK 2.x (io.agora.rtc): a plain replacement; no media or network: a joined channel has only the local user and no audio.
package io.agora.rtc.internal;

import android.os.Handler;
import android.os.Looper;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.AgoraVideoFrame;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoCompositingLayout;

/** See {@link RtcEngine}: every call is accepted (0) unless it needs media the host does not have. */
public class RtcEngineImpl extends RtcEngine {
    /** ERR_FAILED of the SDK. */
    private static final int ERR_FAILED = 1;

    private final IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());

    public RtcEngineImpl(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public int setChannelProfile(int profile) {
        return 0;
    }

    @Override
    public int setClientRole(int role) {
        return 0;
    }

    @Override
    public int joinChannel(String token, final String channelName, String optionalInfo, final int optionalUid) {
        // Success is posted to the main thread with the given optionalUid as it is and an elapsed
        // time of 0. The SDK, by contrast, assigns a uid when 0 is passed and reports success only
        // after the server answers.
        if (handler != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    handler.onJoinChannelSuccess(channelName, optionalUid, 0);
                }
            });
        }
        return 0;
    }

    @Override
    public int leaveChannel() {
        // No onLeaveChannel callback follows in this stub, unlike the SDK.
        return 0;
    }

    @Override
    public int renewChannelKey(String channelKey) {
        return 0;
    }

    @Override
    public int renewToken(String token) {
        return 0;
    }

    @Override
    public int enableAudio() {
        return 0;
    }

    @Override
    public int disableAudio() {
        return 0;
    }

    @Override
    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    @Override
    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    @Override
    public int enableAudioVolumeIndication(int interval, int smooth) {
        return 0;
    }

    @Override
    public int enableVideo() {
        return 0;
    }

    @Override
    public int disableVideo() {
        return 0;
    }

    @Override
    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        return 0;
    }

    @Override
    public int setVideoProfile(int width, int height, int frameRate, int bitrate) {
        return 0;
    }

    @Override
    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    @Override
    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    @Override
    public void setExternalVideoSource(boolean enable, boolean useTexture, boolean pushMode) {
    }

    @Override
    public boolean isTextureEncodeSupported() {
        return false;
    }

    @Override
    public boolean pushExternalVideoFrame(AgoraVideoFrame frame) {
        return false;
    }

    @Override
    public int setVideoCompositingLayout(VideoCompositingLayout layout) {
        return 0;
    }

    @Override
    public int clearVideoCompositingLayout() {
        return 0;
    }

    @Override
    public int setLiveTranscoding(LiveTranscoding transcoding) {
        return 0;
    }

    @Override
    public int addPublishStreamUrl(final String url, boolean transcodingEnabled) {
        if (handler != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    handler.onStreamPublished(url, ERR_FAILED);
                }
            });
        }
        return 0;
    }

    @Override
    public int removePublishStreamUrl(String url) {
        return 0;
    }

    @Override
    public int setParameters(String parameters) {
        return 0;
    }
}
