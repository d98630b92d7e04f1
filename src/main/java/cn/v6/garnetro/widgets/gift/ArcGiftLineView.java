/*
 * Animates progress from 0 to 1 over 300 ms and, on each frame, redraws a quadratic Bézier curve
 * from giftPoint towards micPoint as far as that progress, plus two short strokes forming an arrow
 * head at the tip. Both points are screen coordinates and are shifted into view coordinates at
 * draw time. Both must be set before startDrawLine, which otherwise does nothing. clearCancas
 * stops the animation and resets progress, so nothing is drawn.
 */
package cn.v6.garnetro.widgets.gift;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import cn.v6.garnetro.v6library.utils.DensityUtil;

/**
 * The arrow of the arc gift box: a curve drawn from the gift towards the chosen mic seat, growing
 * from the gift end when startDrawLine is called, with an arrow head at its tip.
 */
public class ArcGiftLineView extends View {

    private static final long DRAW_DURATION = 300;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Screen coordinates, matched against getLocationOnScreen in onDraw.
     */
    private Point giftPoint;
    private Point micPoint;
    /**
     * Fraction 0..1 of the curve that is drawn; 0 or less draws nothing.
     */
    private float progress;
    private ValueAnimator animator;

    public ArcGiftLineView(Context context) {
        this(context, null);
    }

    public ArcGiftLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dip2px(2));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setGiftPoint(Point giftPoint) {
        this.giftPoint = giftPoint;
    }

    public void setmMicPoint(Point micPoint) {
        this.micPoint = micPoint;
    }

    /**
     * Removes the drawn line.
     */
    public void clearCancas() {
        if (animator != null) {
            animator.cancel();
        }
        // Cancelling alone leaves the last frame's progress, and the line would stay; 0 makes
        // onDraw return early.
        progress = 0;
        invalidate();
    }

    public void startDrawLine() {
        if (giftPoint == null || micPoint == null) {
            return;
        }
        // Cancelled first, so only one animator writes progress.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DRAW_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (giftPoint == null || micPoint == null || progress <= 0) {
            return;
        }
        // Control point of the curve: above the middle of the two ends, so the line bows upwards.
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Turns screen points into view coordinates: with the view at screen (0, 100) and the gift
        // at (200, 900), the start is (200, 800).
        float startX = giftPoint.x - location[0];
        float startY = giftPoint.y - location[1];
        float endX = micPoint.x - location[0];
        float endY = micPoint.y - location[1];
        // Example: start (100, 800) and end (500, 300) give control (300, 300 - 400 / 4) = (300,
        // 200).
        float controlX = (startX + endX) / 2;
        float controlY = Math.min(startY, endY) - Math.abs(endX - startX) / 4;

        path.reset();
        path.moveTo(startX, startY);
        int steps = 30;
        float lastX = startX;
        float lastY = startY;
        float prevX = startX;
        float prevY = startY;
        // Samples the curve only up to t = progress, in 30 equal steps; at progress 0.5 the last
        // point is at t = 0.5, about halfway along by parameter.
        for (int i = 1; i <= steps; i++) {
            float t = progress * i / steps;
            float u = 1 - t;
            // Keeps the point before the tip so the arrow's direction can come from the last
            // segment.
            prevX = lastX;
            prevY = lastY;
            lastX = u * u * startX + 2 * u * t * controlX + t * t * endX;
            lastY = u * u * startY + 2 * u * t * controlY + t * t * endY;
            path.lineTo(lastX, lastY);
        }
        canvas.drawPath(path, paint);

        // Arrow head along the last segment.
        double angle = Math.atan2(lastY - prevY, lastX - prevX);
        // Each stroke runs back from the tip for 8dp, at PI / 6 (30 degrees) to either side of the
        // last segment's direction.
        float head = DensityUtil.dip2px(8);
        canvas.drawLine(lastX, lastY, (float) (lastX - head * Math.cos(angle - Math.PI / 6)),
                (float) (lastY - head * Math.sin(angle - Math.PI / 6)), paint);
        canvas.drawLine(lastX, lastY, (float) (lastX - head * Math.cos(angle + Math.PI / 6)),
                (float) (lastY - head * Math.sin(angle + Math.PI / 6)), paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animator so it no longer invalidates a view that has left the window.
        if (animator != null) {
            animator.cancel();
        }
    }
}
