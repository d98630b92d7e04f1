package com.garnetro.v6stream;

/**
 * Receives frames through renderFrame; createCodec builds its codec, and start and stop run it.
 */
interface VideoFrameSink {
    void start();

    boolean renderFrame(V6VideoFrame frame);
    void stop();
    boolean createCodec();
}
