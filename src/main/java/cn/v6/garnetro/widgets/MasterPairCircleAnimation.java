/*
 * Draws three stroked outlines that share one centre: a small circle, a larger circle, and an oval
 * as narrow as the small circle and as tall as the large one, each at its own alpha. onLayout
 * computes their bounds from the measured size and onDraw only strokes them, so drawing relies on
 * layout having run first.
 */
package cn.v6.garnetro.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.DensityUtil;

public class MasterPairCircleAnimation extends View {
    private Context context;
    /**
     * The radii are used directly as pixel offsets, with no density conversion.
     */
    private int smallRadius = 30;
    private int largeRadius = 60;
    private RectF innerRect;
    private RectF outerRect;
    private RectF ovalRect;
    private int viewWidth;
    private int viewHeight;
    private int centerX;
    private int centerY;
    private Paint paint;


    public MasterPairCircleAnimation(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }
    public MasterPairCircleAnimation(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dip2px(5));
        // The color comes from the application-wide context holder rather than this view's
        // context; the stroke is 5 dp wide.
        paint.setColor(ContextHolder.getContext().getResources().getColor(R.color.dark_yellow));
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;

        // 给定的矩形界限圆形范围
        innerRect = new RectF(centerX / 2 - smallRadius,
           viewHeight / 2 - smallRadius,
                centerX / 2 + smallRadius,
                viewHeight / 2 + smallRadius);
        outerRect = new RectF(centerX / 2 - largeRadius,
                viewHeight / 2 - largeRadius,
                centerX / 2 + largeRadius,
                viewHeight / 2 + largeRadius);
        ovalRect = new RectF(centerX / 2 - smallRadius,
                viewHeight / 2 - largeRadius,
                centerX / 2 + smallRadius,
                viewHeight / 2 + largeRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shared paint's alpha is reset before each arc, so the outlines fade from 220 to 180
        // to 130; a 0 to 360 sweep without the centre strokes the full ellipse.
        paint.setAlpha(220);
        canvas.drawArc(innerRect, 0, 360, false, paint);
        paint.setAlpha(180);
        canvas.drawArc(outerRect, 0, 360, false, paint);
        paint.setAlpha(130);
        canvas.drawArc(ovalRect, 0, 360, false, paint);
    }
}
