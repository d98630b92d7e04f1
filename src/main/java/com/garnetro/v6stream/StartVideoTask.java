/*
 * Starts publishing video with the given connection parameters through the activity's
 * NativeManager and logs the code that startVideo returns.
 */
package com.garnetro.v6stream;

final class StartVideoTask implements Runnable {
    private StartVideoTask(PublisherRActivity publisherRActivity, V6StreamConnectParam connectParam) {
        activity = publisherRActivity;
        param = connectParam;
    }

    final PublisherRActivity activity;

    final V6StreamConnectParam param;

    @Override
    public final void run() {
        // startVideo runs on whatever thread runs this task, and its result is only logged.
        int responseCode = activity.mNativeManager.startVideo(param);
        Logger.info(PublisherRActivity.TAG,"publish start: " + responseCode);
    }
}
