/*
 * Calls stopTest on the activity's ping test manager without checking whether a test is running.
 */
package com.garnetro.v6stream;

final class StopPingTestRunnable implements Runnable {
    final ViewerRActivity activity;

    private StopPingTestRunnable(ViewerRActivity viewerRActivity) {
        this.activity = viewerRActivity;
    }

    @Override
    public final void run() {
        this.activity.mPingTestManager.stopTest();
    }
}
