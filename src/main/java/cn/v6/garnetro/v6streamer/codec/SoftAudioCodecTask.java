package cn.v6.garnetro.v6streamer.codec;

import cn.v6.garnetro.v6streamer.ICallBackAudio;
import cn.v6.garnetro.v6streamer.RecorderConfig;

/**
 * Audio encoder for devices without MediaCodec (before API 16). The software encoder it used is a
 * native library that is not part of this build, so starting reports a codec error and nothing
 * is recorded.
 */
public class SoftAudioCodecTask implements IAudioCodecTask {

    private ICallBackAudio callback;
    private boolean mute;

    @Override
    public void init(ICallBackAudio callback) {
        this.callback = callback;
    }

    @Override
    public void startRecord(RecorderConfig cfg) {
        if (callback != null) {
            callback.onAudioCodecError();
        }
    }

    @Override
    public void stopRecord() {
    }

    @Override
    public void release() {
        callback = null;
    }

    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
