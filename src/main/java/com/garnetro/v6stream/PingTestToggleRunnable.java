/*
 * Starts the activity's ping test when built with true and stops it when built with false. It acts
 * only if the test is not already in that state, so repeated posts neither restart nor re-stop it.
 */
package com.garnetro.v6stream;

final class PingTestToggleRunnable implements Runnable {
    final ViewerRActivity activity;
    final boolean start;

    private PingTestToggleRunnable(ViewerRActivity viewerRActivity, boolean toggle) {
        this.activity = viewerRActivity;
        this.start = toggle;
    }

    @Override
    public final void run() {
        if (this.start) {
            if (!this.activity.mPingTestManager.isTesting()) {
                this.activity.mPingTestManager.startTest();
                return;
            }
        } else if (this.activity.mPingTestManager.isTesting()) {
            this.activity.mPingTestManager.stopTest();
        }
    }
}
