/*
 * Scheduled on a Timer thread, each run passes one status update to the activity's UI handler,
 * because the views it changes must be touched on the UI thread.
 */
package com.garnetro.v6stream;

import java.util.TimerTask;

final class NetworkStatusTimerTask extends TimerTask {
    private NetworkStatusTimerTask(PublisherRActivity publisherRActivity) {
        super();
        this.activity = publisherRActivity;
    }

    final PublisherRActivity activity;

    @Override
    public final void run() {
        // A new updater is made for each tick, so no state is carried between updates.
        NetworkStatusUpdater networkStatusUpdater = new NetworkStatusUpdater(this);
        activity.mUIHandler.post(networkStatusUpdater);
    }
}
