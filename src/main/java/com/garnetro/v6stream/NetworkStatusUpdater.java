/*
 * Fills the activity's status views from the native layer's JSON network report and from the
 * latest ping result, and runs on the UI thread.
 */
package com.garnetro.v6stream;

import org.json.JSONException;
import org.json.JSONObject;

final class NetworkStatusUpdater implements Runnable {
    NetworkStatusUpdater(NetworkStatusTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    final NetworkStatusTimerTask timerTask;

    @Override
    public final void run() {
        String networkStatus = timerTask.activity.mNativeManager.getNetworkStatus();
        try {
            // Each value is read with getString. A missing key or invalid JSON throws, which skips
            // all seven fields and the fps view, leaving their previous text.
            JSONObject networkStatusJson = new JSONObject(networkStatus);
            // The units come from the labels here: upload and download in KB/s, bitrate in kbps,
            // rtt and rtt_var in milliseconds.
            String upload = "UP: " + networkStatusJson.getString("upload") + "KB/s";
            String download = "Down: " + networkStatusJson.getString("download") + "KB/s";
            String uploadIp = "uploadIp: " + networkStatusJson.getString("uploadIp");
            String bitrate = "bitrate: " + networkStatusJson.getString("bitrate") + "kbps";
            String rtt = "rtt: " + networkStatusJson.getString("rtt") + "ms";
            String rttVar = "rtt_var: " + networkStatusJson.getString("rtt_var") + "ms";
            String loss = "loss: " + networkStatusJson.getString("loss");

            timerTask.activity.mUpload.setText(upload);
            timerTask.activity.mDownload.setText(download);
            timerTask.activity.mUpIp.setText(uploadIp);
            timerTask.activity.mUpBitrate.setText(bitrate);
            timerTask.activity.mUpRtt.setText(rtt);
            timerTask.activity.mUpRttVar.setText(rttVar);
            timerTask.activity.mUpLoss.setText(loss);

            // fps comes from a static NativeManager getter, not from the JSON, but still sits
            // inside the try, so a JSON failure skips it too.
            String fps = "fps: " + NativeManager.getVideoEncodeFps();
            timerTask.activity.mTextViewFps.setText(fps);
        } catch (JSONException ignored) {

        }
        // The ping result is outside the try, so it updates even when the JSON fails.
        String result = timerTask.activity.mPingTestManager.getResult();

        timerTask.activity.mPingResult.setText(result);
    }
}
