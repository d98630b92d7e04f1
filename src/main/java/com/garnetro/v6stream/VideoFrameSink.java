package com.garnetro.v6stream;

/**
 * Receives frames through renderFrame and has its own start, stop and running state.
 */
interface VideoFrameSink {
    void start();

    boolean renderFrame(V6VideoFrame frame);
    void stop();
    boolean isRunning();
}
