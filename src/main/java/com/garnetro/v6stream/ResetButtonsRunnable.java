/*
 * Enables the activity's start button and disables its stop button; it touches views, which
 * Android allows only on the UI thread.
 */
package com.garnetro.v6stream;

final class ResetButtonsRunnable implements Runnable {
    final ViewerRActivity activity;

    private ResetButtonsRunnable(ViewerRActivity viewerRActivity) {
        this.activity = viewerRActivity;
    }

    @Override
    public final void run() {
        this.activity.mStartButton.setEnabled(true);
        this.activity.mStopButton.setEnabled(false);
    }
}
