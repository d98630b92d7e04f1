/*
 * Draws a fixed base circle and up to three rings that spread outward and fade, all centred in the
 * view. start() runs a timer that requests a redraw every 35 ms. Each onDraw advances a frame
 * counter, and drawRing turns that counter into each ring's radius and opacity. stop() cancels the
 * timer and resets the counter, and detaching from the window calls stop().
 */
package cn.v6.garnetro.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.voicechat.R;

import java.util.Timer;
import java.util.TimerTask;

public class CircleView extends View {
	private static final String TAG = "CircleView";
	
	private int viewWidth;
	private int viewHeight;
	private int centerX;
	private int centerY;
	private int alphaIndex = -1;
	private Paint arcPaint;
	private Paint basePaint;
	private float radius;
	Timer timer;
	TimerTask timerTask;
	private int color;
	public CircleView(Context context) {
		this(context, null);
	}
	
	public CircleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public CircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.CircleView);
		// Styleable indices 1 and 0 are read by position. The radius is in dp (default 20) and is
		// converted to pixels only when drawing.
		radius = typedArray.getFloat(1, 20f);
		color=typedArray.getColor(0, context.getResources().getColor(cn.v6.garnetro.R.color.mic_list_speak));
		typedArray.recycle();
		
		arcPaint = new Paint();
		arcPaint.setColor(color);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(3f);
		arcPaint.setAntiAlias(true);

		basePaint = new Paint();
		basePaint.setColor(color);
		basePaint.setStyle(Paint.Style.STROKE);
		basePaint.setStrokeWidth(2f);
		basePaint.setAntiAlias(true);

		basePaint.setAlpha(255);

		// 确保 onDraw 会被调用
		setWillNotDraw(false);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
		centerX = viewWidth / 2;
		centerY = viewHeight / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		arcPaint.setAlpha(255);
		canvas.drawCircle(centerX, centerY, DensityUtil.dip2px(radius), basePaint);

		drawRing(canvas, alphaIndex);

		// The rings are 20 frames apart in a 61-frame cycle. An offset that makes the frame
		// negative leaves a negative remainder, so that ring is skipped until the counter catches
		// up.
		drawRing(canvas, alphaIndex - 20);

		drawRing(canvas, alphaIndex - 40);

		alphaIndex++;
		// Resetting on reaching Integer.MAX_VALUE keeps the counter from overflowing into
		// negatives.
		if (alphaIndex == Integer.MAX_VALUE) {
			alphaIndex = 0;
		}

	}

	private void drawRing(Canvas canvas, int i) {
		// Maps the frame to step 0..60. For example, step 30 gives alpha 255 - 30*255/60 = 128 and
		// a radius of radius + 4.75 dp. By step 60 the ring is fully transparent at radius + 9.5
		// dp.
		int radius1 = i % 61;

		if (radius1 < 0  || radius1 > 60) return;
		int alpha = 255 -  radius1 * 255 / 60 ;
		arcPaint.setAlpha(alpha);
		canvas.drawCircle(centerX, centerY, DensityUtil.dip2px((float) (radius + radius1 * 9.5 / 60.0)) - 1, arcPaint);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
	}

	public void start() {
		stop();
		timer = new Timer();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				// 子线程中直接提交
				postInvalidate();
			}
		};
		timer.schedule(timerTask, 0, 35);
	}

	public void stop() {
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		alphaIndex = 0;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		LogUtils.d(TAG, "onDetachedFromWindow--" + this);
		stop();
	}

}
