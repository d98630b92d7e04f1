/*
 * On each timer run, posts a StatusUpdateRunnable to the activity's UI handler, so the label
 * updates happen on that handler's thread and not the timer thread.
 */
package com.garnetro.v6stream;

import java.util.TimerTask;

final class StatusUpdateTask extends TimerTask {
    final ViewerRActivity activity;

    private StatusUpdateTask(ViewerRActivity viewerRActivity) {
        super();
        this.activity = viewerRActivity;
    }

    @Override
    public final void run() {
        Runnable runnable = new StatusUpdateRunnable(this);
        this.activity.mUIHandler.post(runnable);
    }
}
