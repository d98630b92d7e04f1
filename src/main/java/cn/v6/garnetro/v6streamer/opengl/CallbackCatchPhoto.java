package cn.v6.garnetro.v6streamer.opengl;

import android.graphics.Bitmap;

/**
 * Receives a picture taken from the camera stream, on the main thread.
 */
public interface CallbackCatchPhoto {

    void onCatchPhoto(Bitmap bitmap);
}
