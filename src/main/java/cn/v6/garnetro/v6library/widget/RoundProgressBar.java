/*
 * Draws a faint full ring and, over it, a round-capped arc that starts at the top and sweeps
 * clockwise in proportion to progress / max. Both are inset by half the 3 dp stroke so the stroke
 * stays inside the view. The setters clamp their values and post a redraw, so they can be called
 * off the UI thread.
 */
package cn.v6.garnetro.v6library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.v6.garnetro.v6library.utils.DensityUtil;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to max (recording timers).
 */
public class RoundProgressBar extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = DensityUtil.dip2px(3);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.argb(0x33, 0xff, 0xff, 0xff));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(0xff, 0x4d, 0x6a));
    }

    public synchronized void setMax(int max) {
        // At least 1, so onDraw never divides by zero.
        this.max = Math.max(1, max);
        postInvalidate();
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized void setProgress(int progress) {
        // Clamped to 0..max using the current max; example: with max 100, progress 150 stores 100.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = backPaint.getStrokeWidth() / 2;
        // Half the stroke lies outside the path, so insetting by half keeps the ring from being
        // cut at the edges.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // -90 degrees is the top. Example: progress 25 of 100 sweeps 90 degrees, a quarter ring
        // ending at the right.
        canvas.drawArc(oval, -90, 360f * progress / max, false, progressPaint);
    }
}
