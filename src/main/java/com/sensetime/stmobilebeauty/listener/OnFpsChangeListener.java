/*
 * A single callback that reports a frame-rate change as an integer time.
 */
package com.sensetime.stmobilebeauty.listener;

public interface OnFpsChangeListener {
    void onFpsChanged(int time);
}
