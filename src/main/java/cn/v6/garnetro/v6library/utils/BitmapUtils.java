/*
 * Bitmap helpers: a small thumbnail for sharing, a copy with rounded corners, and JPEG bytes.
 */
package cn.v6.garnetro.v6library.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers: share thumbnails, rounded corners and JPEG bytes.
 */
public class BitmapUtils {

    /** Share thumbnails stay within this size (the share SDKs refuse big thumbnails). */
    private static final int THUMB_SIZE = 150;

    /** A copy scaled down to fit THUMB_SIZE x THUMB_SIZE. */
    public static Bitmap getCompressBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The scale is capped at 1 so small pictures are never enlarged. Example: 600x300 gives
        // min(0.25, 0.5) = 0.25, so the result is 150x75.
        float scale = Math.min(1f, Math.min((float) THUMB_SIZE / w, (float) THUMB_SIZE / h));
        // Math.max keeps a thin side from rounding to 0. For example, 3000x10 scales by 0.05, so
        // its height of 0.5 becomes 1.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)), true);
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        // The rounded rectangle drawn first is the mask. SRC_IN then keeps the source pixels only
        // where the mask was drawn, so the corners stay transparent; ARGB_8888 is needed to hold
        // that alpha.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG keeps no alpha, so transparent parts such as rounded corners don't survive. Quality
        // 100 and the whole image are held in memory.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }
}
