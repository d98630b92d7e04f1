/*
 * Muxer-style contract: tracks are registered from a MediaFormat, encoded buffers are written with
 * a track index and MediaCodec buffer info, and an IFrameControl can be attached to receive frame
 * messages.
 */
package cn.v6.garnetro.v6streamer.flv;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface SrsFlvInterface {
    void start() throws IOException;
    void setFlagAudio(boolean hasAudio);
    void setFlagVideo(boolean hasVideo);
    void release();

    int addTrack(MediaFormat format);

    /**
     * Exception is declared broadly, so callers must handle any failure raised while writing a
     * sample.
     */
    void writeSampleData(int trackIndex, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) throws Exception;

    void setFrameControl(IFrameControl frameControl);
}
