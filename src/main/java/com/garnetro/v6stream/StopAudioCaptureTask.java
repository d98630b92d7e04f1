/*
 * Stops the audio feed: clears the activity's feeding flag, waits for the audio thread to end,
 * drops the reference, then stops external audio capture on the publisher.
 */
package com.garnetro.v6stream;

final class StopAudioCaptureTask implements Runnable {
    private final PublisherRActivity activity;

    private StopAudioCaptureTask(PublisherRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PublisherRActivity.getAudioThread(activity) != null) {
            PublisherRActivity.setFeedingAudio(activity, false);
            try {
                // If the wait is interrupted, the trace is printed and the reference is cleared
                // anyway.
                PublisherRActivity.getAudioThread(activity).join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            PublisherRActivity.setAudioThread(activity, null);
        }
        PublisherRActivity.getPublisher(activity).stopExternalAudioCapture();
    }
}
