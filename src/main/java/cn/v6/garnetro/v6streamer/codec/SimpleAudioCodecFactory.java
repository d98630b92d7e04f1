/*
 * Chooses the audio codec task by Android API level: HardAudioCodecTask, which uses MediaCodec,
 * from level 16 up, otherwise SoftAudioCodecTask.
 */
package cn.v6.garnetro.v6streamer.codec;

import android.os.Build;

import cn.v6.garnetro.v6library.utils.LogUtils;

public class SimpleAudioCodecFactory {
    private static final String TAG = "cn.v6.garnetro.v6streamer.codec.SimpleAudioCodecFactory";

    public static IAudioCodecTask createSimpleAudioCodec() {
        int versionSDK = Build.VERSION.SDK_INT;
        LogUtils.d(TAG, "versionSDK : " + versionSDK);
        if (versionSDK >= 16) {
            return new HardAudioCodecTask();
        } else {
            return new SoftAudioCodecTask();
        }
    }

}
