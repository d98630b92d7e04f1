/*
 * Holds one encoded frame as its own copy of the given byte range, plus timestamp and key-frame
 * flag, so later reuse of the source array does not change it.
 */
package com.garnetro.v6stream;

final class EncodedFrame {
    int timestamp;
    byte[] data;
    boolean keyFrame;

    EncodedFrame(byte[] source, int offset, int length, int timestamp, boolean keyFrame) {
        this.data = new byte[length];
        System.arraycopy(source, offset, this.data, 0, length);
        this.timestamp = timestamp;
        this.keyFrame = keyFrame;
    }
}
