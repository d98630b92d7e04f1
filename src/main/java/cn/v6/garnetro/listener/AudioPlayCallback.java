/*
 * Callbacks through which an audio player for blog entries reports loading, playback, stop,
 * timeout, track change and errors for a given entry. Buffering percent and duration are reported
 * without an entry.
 */
package cn.v6.garnetro.listener;

import cn.v6.garnetro.bean.WeiBoListMsgBean;

/**
 * Progress of playing the audio of a blog entry (AudioPlayer).
 */
public interface AudioPlayCallback {
    void changeMusic(WeiBoListMsgBean msgBean);

    void loading(WeiBoListMsgBean msgBean);

    void playing(WeiBoListMsgBean msgBean);

    void stoped(WeiBoListMsgBean msgBean);

    void overTime(WeiBoListMsgBean msgBean);

    void error(int errorCode, WeiBoListMsgBean msgBean);

    void handleErrorInfo(String code, String msg, WeiBoListMsgBean msgBean);

    void onBufferingUpdate(int bufferPercent);

    void reportDuration(int duration);
}
