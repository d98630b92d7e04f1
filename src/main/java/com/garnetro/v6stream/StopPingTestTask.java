/*
 * Runnable that stops the activity's ping test without first checking whether one is running.
 */
package com.garnetro.v6stream;

final class StopPingTestTask implements Runnable {
    private final PublisherRActivity activity;

    private StopPingTestTask(PublisherRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mPingTestManager.stopTest();
    }
}
