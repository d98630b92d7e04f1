/*
 * Runnable that puts the start and stop buttons back to their idle state; it must run on the UI
 * thread because it changes views.
 */
package com.garnetro.v6stream;

final class ResetButtonsTask implements Runnable {
    private final PublisherRActivity activity;

    private ResetButtonsTask(PublisherRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mStartButton.setEnabled(true);
        activity.mStopButton.setEnabled(false);
    }
}
