// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk): a plain replacement; Weibo is not available here, so sign-in reports an error and share reports failure.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageObject {
    public byte[] imageData;

    public void setImageObject(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        imageData = out.toByteArray();
    }
}
