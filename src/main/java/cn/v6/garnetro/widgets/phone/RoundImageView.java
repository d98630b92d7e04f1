/*
 * Fresco SimpleDraweeView that gets rounded corners below API 21 by clipping the canvas to a
 * rounded rectangle of its bounds before the normal draw; on API 21 and above it draws unchanged.
 * Below API 18, clipPath does not work with hardware acceleration, so the constructor switches the
 * view to a software layer.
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
 * 圆角ImageView。
 *
 */
public class RoundImageView extends SimpleDraweeView {

    public RoundImageView(Context context) {
        this(context, null, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // API 18 以下使用软件图层绘制
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    private float cornerRadius = DensityUtil.dip2px(5f);
    /**
     * Holds an x and y radius for each of the four corners, as addRoundRect expects; it reads
     * cornerRadius, so that field must stay declared first.
     */
    private float[] cornerRadii = new float[] {
            cornerRadius,cornerRadius,cornerRadius,cornerRadius,
            cornerRadius,cornerRadius,cornerRadius,cornerRadius
    };
    /**
     * Reused on every draw to avoid per-frame allocation; bounds is reset from the current size
     * each time, so a resize is followed.
     */
    private Path clipPath = new Path();
    private RectF bounds = new RectF();

    @Override protected void onDraw(Canvas canvas) {
        // API 21 以下用 clipPath 裁剪圆角
        if (Build.VERSION.SDK_INT < 21) {
            int width = getWidth();
            int height = getHeight();
            bounds.set(0f,0f,width,height);
            clipPath.reset();
            clipPath.addRoundRect(bounds,cornerRadii,Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
