/*
 * Holds mutable engine state: client role, audio and video switches, channel identity and key,
 * publisher and transcoding settings, and custom video dimensions. reset nulls the channel and
 * publishing fields, sets role and uid to -1, and turns video and local audio off, but keeps
 * mEnableAudio, the custom values and mVideoProfile.
 */
package cn.v6.garnetro.v6streamer.agora.model;

import io.agora.rtc.PublisherConfiguration;
import io.agora.rtc.live.LiveTranscoding;

public class EngineConfig {

    /**
     * -1 means no role has been set, and reset puts this value back.
     */
    public int mClientRole = -1;
    public boolean mEnableAudio;
    public boolean mEnableLocalAudio;
    public boolean mEnableVideo;

    public String mChannel;
    public int mUid;
    public String mOptionalInfo;
    public String mChannelKey;


    public PublisherConfiguration mPublisherConfig;
    public String mPermissionKey;
    public int mExWidth;
    public int mExHeight;
    public int mExFramerate;
    public int mExBitrate;
    public LiveTranscoding liveTranscoding;

    public int mVideoProfile;

    public void reset() {
        mChannel = null;
        mPermissionKey = null;
        mOptionalInfo = null;
        mChannelKey = null;
        mPublisherConfig = null;
        mClientRole = -1;
        mUid = -1;
        mEnableVideo = false;
        mEnableLocalAudio = false;
        liveTranscoding = null;
    }
}
