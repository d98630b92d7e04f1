/*
 * Listener interface with one no-argument callback, onStop.
 */
package com.garnetro.v6stream;

public interface StopListener {
    void onStop();
}
