/*
 * Holds one request's settings: channel, key, uid, role, video profile, compositing regions, the
 * custom-size flag with its width, height, framerate and bitrate, and the callback. reset clears
 * only the reference fields, so the ints and isEx keep their old values.
 */
package cn.v6.garnetro.v6streamer.agora.manager;

import cn.v6.garnetro.v6streamer.agora.model.AGEventHandler;

import io.agora.rtc.video.VideoCompositingLayout;

public class ConfigMessage {

    public String mChannelKey;
    public String mChannel;
    public int mUid;
    public String mOptionalInfo;
    public int mClientRole;
    public int mVideoProfile;
    public VideoCompositingLayout.Region[] sArray;
    // 序列
    public boolean isEx;
    public int mExWidth;
    public int mExHeight;
    public int mExFramerate;
    public int mExBitrate;
    public AGEventHandler mCallback;


    public void reset() {
        mChannelKey = null;
        mChannel = null;
        mCallback = null;
        mOptionalInfo = null;
        sArray = null;
    }
}
