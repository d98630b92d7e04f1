/*
 * Extracts a lower-cased file extension from a path and checks it against a fixed list of picture
 * extensions.
 */
package cn.v6.garnetro.photo.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * File name helpers of the album.
 */
public class FileUtils {

    private static final String[] PICTURE_TYPES = {"jpg", "jpeg", "png", "bmp", "webp", "gif"};

    /**
     * The lower-case extension of path, or "" when it has none.
     */
    public static String getFileType(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        // There is no extension when the path has no dot, when the dot is in a directory name, or
        // when the dot is the last character. For example, "a.b/c" and "photo." give "", while
        // "x/P.JPG" gives "jpg".
        if (dot < 0 || dot < slash || dot == path.length() - 1) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase(Locale.US);
    }

    public static boolean isPic(String path) {
        String type = getFileType(path);
        for (String pictureType : PICTURE_TYPES) {
            if (pictureType.equals(type)) {
                return true;
            }
        }
        return false;
    }
}
