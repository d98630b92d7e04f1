package cn.v6.garnetro.v6library.interfaces;

import android.net.Uri;

/**
 * Result of loading an image through Fresco (FrescoLoadUtil.loadImageBitmap).
 */
public interface FrescoBitmapCallback<T> {
    void onSuccess(Uri uri, T result);

    void onFailure(Uri uri, Throwable throwable);

    void onCancel(Uri uri);
}
