/*
 * Draws a cached bitmap at a position given in design units, converted to screen pixels by
 * AnimSceneResManager.getScalePx. The bitmap is fetched once at construction by scene type and
 * resource id. setOffset must come before setMatrixTranslate, because the offset is added when the
 * matrix is built; draw only uses the stored matrix.
 */
package cn.v6.garnetro.surfaceanim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import cn.v6.garnetro.surfaceanim.animinterface.IAnimEntity;
import cn.v6.garnetro.surfaceanim.animinterface.IAnimSceneType;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;

/**
 * A bitmap placed by design coordinates (1080 px wide design) plus an offset.
 */
public class SimpleAnimBitmap implements IAnimEntity {

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private int offsetX;
    private int offsetY;

    public SimpleAnimBitmap(IAnimSceneType sceneType, int res) {
        bitmap = AnimSceneResManager.getInstance().getBitmap(sceneType, res);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void setMatrixTranslate(float x, float y) {
        AnimSceneResManager res = AnimSceneResManager.getInstance();
        // Rounds each coordinate, adds the offset, then converts. Example: x 10.6 with offsetX 5
        // becomes design 16 before scaling. Only the position is converted; the bitmap is drawn at
        // its own size.
        matrix.setTranslate(res.getScalePx(Math.round(x) + offsetX), res.getScalePx(Math.round(y) + offsetY));
    }

    public void draw(Canvas canvas) {
        // Drawing is skipped for a null or recycled bitmap.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }
}
