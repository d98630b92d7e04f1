/*
 * Holds a bitmap with its translation, rotation, scale and alpha, and draws it through one reused
 * matrix and paint. The setters only record values; the anim* methods apply them. animTranslate
 * resets the matrix to the translation. animPostRotate and animPostScale then compose rotation and
 * scale about the bitmap's centre at its translated position, and animAlpha copies alpha into the
 * paint. A caller therefore runs animTranslate first on each frame, then the post steps, then
 * draw. Post steps without animTranslate stack onto the previous frame's matrix.
 */
package cn.v6.garnetro.surfaceanim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import cn.v6.garnetro.surfaceanim.animinterface.IAnimEntity;

/**
 * A bitmap with its position, rotation, scale and alpha. The setters only store values; the
 * anim* calls build the matrix (translate first, then scale/rotate about the bitmap centre) and
 * the paint alpha, and draw() paints the bitmap with them.
 */
public class AnimBitmap implements IAnimEntity {

    /**
     * A matrix whose setters return it, so they can be chained.
     */
    public static class AnimMatrix {
        /**
         * One Matrix per wrapper, changed in place by every call; getMatrix returns that same
         * instance.
         */
        private final Matrix matrix = new Matrix();

        public AnimMatrix setTranslate(float dx, float dy) {
            // setTranslate replaces whatever transform was there, unlike the post* calls, which
            // compose onto it.
            matrix.setTranslate(dx, dy);
            return this;
        }

        public AnimMatrix postRotate(float degrees, float px, float py) {
            matrix.postRotate(degrees, px, py);
            return this;
        }

        public AnimMatrix postScale(float sx, float sy, float px, float py) {
            matrix.postScale(sx, sy, px, py);
            return this;
        }

        public Matrix getMatrix() {
            return matrix;
        }
    }

    private Bitmap bitmap;
    /**
     * Anti-aliasing and bitmap filtering smooth the edges and pixels once the bitmap is rotated or
     * scaled.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final AnimMatrix matrix = new AnimMatrix();
    private int translateX;
    private int translateY;
    private float rotate;
    /**
     * Scale 1 and alpha 255 (opaque) leave the bitmap unchanged until they are set.
     */
    private float scaleX = 1f;
    private float scaleY = 1f;
    private int alpha = 255;

    public AnimBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        // A null bitmap counts as 0 by 0, so its centre falls on the translation point.
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    public AnimBitmap setTranslateX(int translateX) {
        this.translateX = translateX;
        return this;
    }

    public AnimBitmap setTranslateY(int translateY) {
        this.translateY = translateY;
        return this;
    }

    public int getTranslateX() {
        return translateX;
    }

    public int getTranslateY() {
        return translateY;
    }

    public AnimBitmap setRotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    public float getRotate() {
        return rotate;
    }

    public AnimBitmap setScale(float scale) {
        this.scaleX = scale;
        this.scaleY = scale;
        return this;
    }

    public AnimBitmap setScaleX(float scaleX) {
        this.scaleX = scaleX;
        return this;
    }

    public AnimBitmap setScaleY(float scaleY) {
        this.scaleY = scaleY;
        return this;
    }

    public AnimBitmap setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public int getAlpha() {
        return alpha;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public AnimMatrix getMatrix() {
        return matrix;
    }

    private float centerX() {
        // Example: translateX 100 with width 50 gives 125; dividing by 2f keeps the half pixel of
        // odd widths, so width 51 gives 125.5.
        return translateX + getWidth() / 2f;
    }

    private float centerY() {
        return translateY + getHeight() / 2f;
    }

    public AnimBitmap animTranslate() {
        matrix.setTranslate(translateX, translateY);
        return this;
    }

    public AnimBitmap animPostRotate() {
        // The pivot is the centre after translation, so the bitmap turns in place instead of about
        // the canvas origin.
        matrix.postRotate(rotate, centerX(), centerY());
        return this;
    }

    /**
     * Rotates about the given point instead of the centre.
     */
    public AnimBitmap animPostRotate(int px, int py) {
        // The pivot is taken as given, in canvas coordinates, and is not shifted by the
        // translation.
        matrix.postRotate(rotate, px, py);
        return this;
    }

    public AnimBitmap animPostScale() {
        // Scaling about the same centre keeps the bitmap centred where it was translated.
        matrix.postScale(scaleX, scaleY, centerX(), centerY());
        return this;
    }

    public AnimBitmap animAlpha() {
        // The alpha goes to whichever paint is current, including one passed to setPaint.
        paint.setAlpha(alpha);
        return this;
    }

    public void draw(Canvas canvas) {
        // A recycled bitmap is skipped, because drawing a recycled bitmap throws.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, matrix.getMatrix(), paint);
        }
    }
}
