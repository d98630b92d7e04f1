package com.garnetro.v6stream;

/**
 * Receives every line the stream SDK logs.
 */
public interface LogCallback {

    void OnLogCallback(String msg);
}
