/*
 * Refreshes the network labels on the UI thread. It parses the JSON from getNetworkStatus on the
 * object from ViewerRActivity._access$000, writes the upload, download and audio and video miss
 * texts, then shows the ping test result.
 */
package com.garnetro.v6stream;

import org.json.JSONException;
import org.json.JSONObject;

final class StatusUpdateRunnable implements Runnable {
    final StatusUpdateTask task;

    StatusUpdateRunnable(StatusUpdateTask statusUpdateTask) {
        this.task = statusUpdateTask;
    }

    @Override
    public final void run() {
        String status = ViewerRActivity._access$000(this.task.activity).getNetworkStatus();

        // Labels change only after all four getString calls succeed. A malformed string or a
        // missing key leaves them all as before, and the ping result below updates either way.
        try {
            JSONObject status2 = new JSONObject(status);
            // Example: an upload value of "12" shows as "UP: 12KB/s".
            String upload = "UP: " + status2.getString("upload") + "KB/s";
            String download = "Down: " + status2.getString("download") + "KB/s";
            String aMiss = "aMiss: " + status2.getString("audioMiss") + "%";
            String vMiss = "vMiss: " + status2.getString("videoMiss") + "%";
            this.task.activity.mUpload.setText(upload);
            this.task.activity.mDownload.setText(download);
            this.task.activity.mAudioMiss.setText(aMiss);
            this.task.activity.mVideoMiss.setText(vMiss);
        } catch (JSONException e) {
        }

        String networkStatus = this.task.activity.mPingTestManager.getResult();
        this.task.activity.mPingResult.setText(networkStatus);
    }
}
