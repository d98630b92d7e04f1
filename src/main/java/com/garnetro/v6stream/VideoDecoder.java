/*
 * Decoder contract with lifecycle calls (start, pause, flush, resume, release) around decodeFrame
 * and feedData, which accept H.264 input.
 */
package com.garnetro.v6stream;

interface VideoDecoder {
    void start();

    int decodeFrame(EncodedFrame encodedFrame);

    // 将H264数据喂入解码器
    boolean feedData(byte[] data, int length, int timestamp, boolean isKeyFrame);

    void pause();

    void flush();

    void resume();

    void release();
}
