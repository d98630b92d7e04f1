// Stand-in for the customized NIM UIKit (com.netease.nim.uikit): a plain replacement that lets the app's code run.
package com.netease.nim.uikit.support.glide;

import android.graphics.Bitmap;

/** Notification avatar cache; nothing is downloaded by the stand-in, so the cache is empty. */
public class ImageLoaderKit {
    public Bitmap getNotificationBitmapFromCache(String url) {
        return null;
    }
}
