/*
 * Reads EXIF metadata from image bytes and turns the orientation tag into a rotation. A failed
 * read is logged, not thrown. Null data or a missing tag gives 0.
 */
package com.sensetime.stmobilebeauty.utils;

import cn.v6.garnetro.v6library.utils.LogUtils;

import com.sensetime.stmobilebeauty.utils.exif.ExifInterface;

import java.io.IOException;

public class Exif {

    public static ExifInterface getExif(byte[] imageData) {
        ExifInterface exif = new ExifInterface();
        try {
            exif.readExif(imageData);
        } catch (IOException e) {
            // The interface is still returned after a failed read, so this method never returns
            // null.
            LogUtils.w("CameraExif", "Failed to read EXIF data", e);
        }
        return exif;
    }

    /**
     * Returns the rotation for the EXIF orientation tag, or 0 if the tag is absent.
     */
    public static int getOrientation(ExifInterface exif) {
        Integer ori = exif.getTagIntValue(ExifInterface.TAG_ORIENTATION);
        if (ori == null) {
            return 0;
        } else {
            // shortValue narrows the tag value to the short type that the rotation lookup takes.
            return ExifInterface.getRotationForOrientationValue(ori.shortValue());
        }
    }

    public static int getOrientation(byte[] imageData) {
        if(imageData == null)
            return  0;
        return getOrientation(getExif(imageData));
    }

}
