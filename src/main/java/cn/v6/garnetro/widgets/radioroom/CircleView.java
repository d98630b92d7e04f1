/*
 * Draws a fixed circle plus up to three fading rings that spread outward from the view's center,
 * like sound waves. start() subscribes a 35 ms timer that invalidates the view on the main thread.
 * Each onDraw then draws the rings for the current frame counter and advances it, so the animation
 * speed follows the redraw rate. stop() and detaching dispose the timer.
 */
package cn.v6.garnetro.widgets.radioroom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * A circular object that pops out of the center of the view, in gradient, similar to sound waves
 */
public class CircleView extends View {
    private static final String TAG = "CircleView";
    private static final int MAX_SPREAD = DensityUtil.dip2px(12);

    private int viewWidth, viewHeight;
    private int centerX, centerY;
    private Paint ringPaint;
    private float radius;
    private int color;
    private Paint circlePaint;

    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Advances once per onDraw; it starts at -1, so the first draw shows no ring.
     */
    private int frame = -1;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleView);
        // Radius and color come from the CircleView attributes, defaulting to 20 px and the
        // mic_list_speak color resource.
        radius = ta.getDimension(2, 20);
        color = ta.getColor(0, context.getResources().getColor(R.color.mic_list_speak));
        ta.recycle();

        ringPaint = new Paint();
        ringPaint.setColor(color);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(DensityUtil.dip2px(2));
        ringPaint.setAntiAlias(true);

        circlePaint = new Paint();
        circlePaint.setColor(color);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(DensityUtil.dip2px(1.5f));
        circlePaint.setAntiAlias(true);
        circlePaint.setAlpha(0xff);

        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ringPaint.setAlpha(0xff);
        canvas.drawCircle(centerX, centerY, radius, circlePaint);

        drawRing(canvas, frame);
        // The three rings trail each other by 20 frames. At frame 30 the calls get 30, 10 and -10,
        // and the negative one is skipped, so the rings appear one by one at startup.
        drawRing(canvas, frame - 20);
        drawRing(canvas, frame - 40);

        frame++;
        if (frame == Integer.MAX_VALUE) {
            frame = 0;
        }
    }

    private void drawRing(Canvas canvas, int f) {
        // Each ring repeats every 61 frames, with f running from 0 to 60. For f = 30, alpha is 255
        // - 30*255/60 = 128, and with a 36 px spread the ring sits 18 px outside the base radius;
        // both use integer math.
        f = f % 61;
        if (f < 0 || f > 60) {
            return;
        }

        //透明度从 100%~0%
        int alpha = 0xff - f * 0xff / 60;
        ringPaint.setAlpha(alpha);

        float ringRadius = radius + MAX_SPREAD * f / 60;

        canvas.drawCircle(centerX, centerY, ringRadius - 1, ringPaint);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void start() {
        stop();
        // stop() first clears any earlier timer so repeated start calls never stack, and ticks are
        // delivered on the main thread because invalidate must run there.
        disposables.add(Observable.interval(35, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Long>() {

            @Override
            public void onNext(@NonNull Long aLong) {
                invalidate();
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }));
    }

    public void start(float radius) {
        // The new radius is in pixels and applies to the base circle and every ring.
        this.radius = radius;
        start();
    }

    public void stop() {
        disposables.clear();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
