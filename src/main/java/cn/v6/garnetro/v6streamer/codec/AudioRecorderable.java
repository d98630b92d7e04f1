/*
 * Declares a single no-argument init method for audio recorders.
 */
package cn.v6.garnetro.v6streamer.codec;

public interface AudioRecorderable {
    void init();

}
