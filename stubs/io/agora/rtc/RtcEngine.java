// Stand-in for the Agora RTC SDK 2.x (io.agora.rtc): a plain replacement; no media or network: a joined channel has only the local user and no audio.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.internal.RtcEngineImpl;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.AgoraVideoFrame;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoCompositingLayout;

/**
 * The engine (2.x API, as the app's worker thread drives it). The stand-in engine has no audio or
 * video device and no server: joining reports success with the local user alone in the channel,
 * publishing to a CDN reports a failure, external frames are not accepted.
 */
public abstract class RtcEngine {
    private static RtcEngineImpl instance;

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (instance == null) {
            instance = new RtcEngineImpl(handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public abstract int setChannelProfile(int profile);

    public abstract int setClientRole(int role);

    public abstract int joinChannel(String token, String channelName, String optionalInfo, int optionalUid);

    public abstract int leaveChannel();

    public abstract int renewChannelKey(String channelKey);

    public abstract int renewToken(String token);

    public abstract int enableAudio();

    public abstract int disableAudio();

    public abstract int setAudioProfile(int profile, int scenario);

    public abstract int muteLocalAudioStream(boolean muted);

    public abstract int enableAudioVolumeIndication(int interval, int smooth);

    public abstract int enableVideo();

    public abstract int disableVideo();

    public abstract int setVideoProfile(int profile, boolean swapWidthAndHeight);

    public abstract int setVideoProfile(int width, int height, int frameRate, int bitrate);

    public abstract int setupLocalVideo(VideoCanvas local);

    public abstract int setupRemoteVideo(VideoCanvas remote);

    public abstract void setExternalVideoSource(boolean enable, boolean useTexture, boolean pushMode);

    public abstract boolean isTextureEncodeSupported();

    public abstract boolean pushExternalVideoFrame(AgoraVideoFrame frame);

    public abstract int setVideoCompositingLayout(VideoCompositingLayout layout);

    public abstract int clearVideoCompositingLayout();

    public abstract int setLiveTranscoding(LiveTranscoding transcoding);

    public abstract int addPublishStreamUrl(String url, boolean transcodingEnabled);

    public abstract int removePublishStreamUrl(String url);

    public abstract int setParameters(String parameters);
}
