package cn.v6.garnetro.v6library.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Image view helpers.
 */
public class ImageUtils {

    /** Shows the image in grey (a level not reached yet). */
    public static void grayImage(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
