/*
 * Runnable that tells the activity's publisher to stop video.
 */
package com.garnetro.v6stream;

final class StopVideoTask2 implements Runnable {
    private final PublisherRActivity activity;

    private StopVideoTask2(PublisherRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PublisherRActivity.getPublisher(activity).stopVideo();
    }
}
