/*
 * Starts or stops the activity's ping test according to start. It acts only when the test is not
 * already in the requested state, so running it again changes nothing.
 */
package com.garnetro.v6stream;

final class TogglePingTestTask implements Runnable {
    private final PublisherRActivity activity;
    private final boolean start;

    private TogglePingTestTask(PublisherRActivity activity, boolean start) {
        this.activity = activity;
        this.start = start;
    }

    @Override
    public void run() {
        if (start) {
            if (!activity.mPingTestManager.isTesting()) {
                activity.mPingTestManager.startTest();
            }
        } else if (activity.mPingTestManager.isTesting()) {
            activity.mPingTestManager.stopTest();
        }
    }
}
