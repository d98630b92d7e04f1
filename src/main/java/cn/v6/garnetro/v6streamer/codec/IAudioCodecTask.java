/*
 * Contract for an audio capture-and-encode task: a callback comes through init, followed by start,
 * stop, release and mute control.
 */
package cn.v6.garnetro.v6streamer.codec;

import cn.v6.garnetro.v6streamer.ICallBackAudio;
import cn.v6.garnetro.v6streamer.RecorderConfig;

public interface IAudioCodecTask {
    void init(final ICallBackAudio callback);

    void startRecord(final RecorderConfig cfg);

    void stopRecord();

    void release();

    void setMute(final boolean mute);

}
