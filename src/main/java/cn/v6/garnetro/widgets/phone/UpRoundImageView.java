/*
 * Draws a Fresco image view with only its top two corners rounded, by clipping the canvas to a
 * rounded path before the parent draws; the clip is applied only below API 21.
 */
package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import cn.v6.garnetro.v6library.utils.DensityUtil;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 顶上圆角Imageview
 */
public class UpRoundImageView extends SimpleDraweeView {
    private float radius = DensityUtil.dip2px(5);
    private Path path = new Path();
    private RectF rect = new RectF();
    /**
     * Eight values are x/y radius pairs for top-left, top-right, bottom-right and bottom-left, so
     * only the top corners get the 5dp radius.
     */
    private float[] radii = {radius, radius, radius, radius, 0, 0, 0, 0};

    public UpRoundImageView(Context context) {
        this(context, null);
    }

    public UpRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Below API 18, drawing switches to a software layer so that clipPath in onDraw takes
        // effect.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt each frame from the current size, so a resized view clips correctly.
        if (Build.VERSION.SDK_INT < 21) {
            int w = this.getWidth();
            int h = this.getHeight();
            rect.set(0, 0, w, h);
            path.reset();
            path.addRoundRect(rect, radii, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

}
