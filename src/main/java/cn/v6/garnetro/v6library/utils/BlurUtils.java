/*
 * Blurs a picture into a view's background. blurView shrinks the bitmap first, which cuts the work
 * and widens the blur relative to the original. fastblur then runs three horizontal-then-vertical
 * box-blur passes on a mutable copy. boxBlur keeps a running sum per row or column so each pixel
 * costs the same whatever the radius.
 */
package cn.v6.garnetro.v6library.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Blurred backgrounds: the picture is scaled down, blurred and set as the view's background.
 */
public class BlurUtils {

    /** Scales bitmap down by scaleFactor, blurs it by radius and puts it behind view. */
    public static Bitmap blurView(Bitmap bitmap, View view, float scaleFactor, float radius) {
        // Example: 400x200 with scaleFactor 4 gives 100x50. Each side is at least 1, and the
        // radius is cut to an int of at least 1.
        int w = Math.max(1, (int) (bitmap.getWidth() / scaleFactor));
        int h = Math.max(1, (int) (bitmap.getHeight() / scaleFactor));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        Bitmap blurred = fastblur(small, Math.max(1, (int) radius));
        view.setBackground(new BitmapDrawable(view.getResources(), blurred));
        return blurred;
    }

    /** A blurred copy (three box-blur passes, which come close to a Gaussian blur). */
    public static Bitmap fastblur(Bitmap source, int radius) {
        // Works on a mutable ARGB_8888 copy, so setPixels can write to it and source is left as it
        // was.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        // A radius below 1 returns the copy unblurred.
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // The horizontal step writes into temp and the vertical step writes back into pixels, so
        // the result of each pass ends up in pixels.
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, w, h, radius, true);
            boxBlur(temp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, g = 0, b = 0;
            // Seeds the window for index 0 with positions -r..r. Clamping repeats the edge pixel,
            // so with r = 1 the sum at i = 0 holds in[0] twice plus in[1].
            for (int i = -r; i <= r; i++) {
                int p = in[index(line, clamp(i, len), w, horizontal)];
                // Alpha uses >>> so the sign bit of opaque pixels is not spread into the sum.
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            int div = 2 * r + 1;
            for (int i = 0; i < len; i++) {
                // Each channel is averaged with integer division, which truncates. The window then
                // slides by one: the pixel at i - r leaves and the one at i + r + 1 enters, both
                // clamped.
                out[index(line, i, w, horizontal)] = ((a / div) << 24) | ((red / div) << 16) | ((g / div) << 8) | (b / div);
                int pOut = in[index(line, clamp(i - r, len), w, horizontal)];
                int pIn = in[index(line, clamp(i + r + 1, len), w, horizontal)];
                a += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        // Out-of-range positions take the nearest edge index, 0 or len - 1.
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        // Pixels are row-major with width w. Horizontally, line is the row and i the column;
        // vertically, line is the column and i the row.
        return horizontal ? line * w + i : i * w + line;
    }
}
