/*
 * Callbacks for stream start success, upload address changes and video start errors.
 */
package cn.v6.garnetro.v6streamer.live;

public interface StreamCallback {
    void performConnectSuccess();
    void changeUploadip(String url);
    void onStartVideoError(int errorCode);
}
