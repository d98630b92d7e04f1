/*
 * Paints a moving diagonal highlight over this layout while an animation runs. The first non-zero
 * size builds a gradient and attaches it to the paint with a LIGHTEN mode. A repeating
 * three-second animator then slides the gradient's matrix sideways, fades the paint and redraws.
 * onDraw paints only while running, so startAnimation and stopAnimation switch the effect.
 */
package cn.v6.garnetro.v6library.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;

public class FlashRelativeLayout extends RelativeLayout {
    private Activity activity;
    private ValueAnimator animator;
    // 视图的宽度
    int viewWidth = 0;
    // 视图的高度
    private int viewHeight = 0;
    //buff高光渲染效果
    Shader gradient;
    // 矩阵
    Matrix matrix;
    // 画笔
    Paint paint;
    // 需要绘制的范围
    private Rect clipRect;
    // 每次移动的距离
    float translateX = 0f;
    // 动画的值
    private float animatedValue = 0f;
    // 是否正在执行动画
    private boolean running = false;
    // 光束的宽度
    private float flashWidth = DensityUtil.dip2px(10);

    public FlashRelativeLayout(Context context) {
        this(context, null);
        activity = (Activity) context;
    }

    public FlashRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        activity = (Activity) context;
    }

    /**
     * Both shorter constructors chain here, so initialize runs before any measure or size callback
     * touches clipRect or paint.
     */
    public FlashRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        clipRect.set(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Builds the gradient only once, on the first call that sees a non-zero width; later size
        // changes keep the first width and height.
        if (viewWidth == 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            LogUtils.e("闪光效果", "mViewWidth:" + viewWidth + "|mViewHeight:" + viewHeight);
            if (viewWidth > 0) {
                // The gradient runs from the corner to (width/2, height), so its bands are
                // diagonal; with width 400 and height 100 it ends at (200, 100), and CLAMP keeps
                // the transparent end colors past both ends.
                gradient = new LinearGradient(0, 0, viewWidth / 2, viewHeight,
                        new int[]{0x00FFFFFF, 0x73FFFFFF, 0x00FFFFFF, 0x99FFFFFF, 0x00FFFFFF},
                        new float[]{0.2f, 0.35f, 0.45f, 0.5f, 0.8f}, Shader.TileMode.CLAMP);
                paint.setShader(gradient);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
                matrix = new Matrix();
                // Parks the highlight two widths to the left, out of view, until the first frame
                // moves it.
                matrix.setTranslate(-2 * viewWidth, viewHeight);
                gradient.setLocalMatrix(matrix);
                clipRect.set(0, 0, w, h);
            }
        }
    }

    private void initialize() {
        clipRect = new Rect();
        paint = new Paint();
        // Needed because a layout skips onDraw by default.
        setWillNotDraw(false);
        initAnimator();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (running && matrix != null) {
            // Drawn before the children are drawn, so it lightens the layout's own background
            // beneath them.
            canvas.drawRect(clipRect,paint);
        }
    }

    //初始化动画
    private void initAnimator() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                // Sweeps from -width at value 0 to +width at value 1; with width 400, value 0.25
                // gives -200 and 0.5 gives 0.
                translateX = viewWidth * 2 * animatedValue - viewWidth;
                if (matrix != null) {
                    matrix.setTranslate(translateX, 0);
                }
                if (gradient != null) {
                    gradient.setLocalMatrix(matrix);
                }

                if (paint != null) {
                    // Fades from 255 to 0 on each pass; value 0.5 gives 127.
                    paint.setAlpha((int)(255 * (1 - animatedValue)));
                }
                invalidate();
            }

        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });

    }

    public void stopAnimation() {
        // The running flag makes repeated stop or start calls do nothing.
        if (running && animator != null) {
            running = false;
            // startAnimation restores INFINITE, so the two calls must stay paired.
            animator.setRepeatCount(0);
            animator.cancel();
            // Redraws once so onDraw, now seeing running false, leaves the highlight out.
            invalidate();
        }
    }

    public void startAnimation() {
        if (!running && animator != null) {
            running = true;
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        }
    }

}
