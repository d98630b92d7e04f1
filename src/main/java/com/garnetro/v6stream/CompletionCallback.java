/*
 * Single-method callback, onComplete, that takes no arguments.
 */
package com.garnetro.v6stream;

public interface CompletionCallback {
    void onComplete();
}
