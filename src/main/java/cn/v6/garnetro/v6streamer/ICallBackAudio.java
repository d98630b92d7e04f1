/*
 * Receives events from an audio encoding task: the encoder's output format, each encoded buffer
 * with its info, record and codec errors, and volume levels.
 */
package cn.v6.garnetro.v6streamer;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public interface ICallBackAudio {

    void onRecordError();

    void onAudioEncodeInit(MediaFormat format);

    void onEncodeAudio(ByteBuffer dat, MediaCodec.BufferInfo absInfo);

    void onAudioCodecError();

    void onVolume(double ave);
}
