/*
 * Floats icons across the layout. Each addLoveIcon call adds a new ImageView and starts a 1.2
 * second animator that moves it along a curve from the top centre towards the bottom, scaling and
 * fading it in and out. UpdateListener applies position, scale and alpha each frame, and
 * AnimatorListener removes the icon when the animation ends. The sizes captured in onMeasure and
 * addLoveIcon set the bounds of the random path.
 */
package cn.v6.garnetro.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.util.Random;

public class UserIconAnimView extends RelativeLayout {

    /**
     * Measured size of this layout, updated on every measure pass and zero before the first one.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Intrinsic size of the most recently added icon's drawable, used by all later path
     * calculations.
     */
    private int iconWidth;
    private int iconHeight;
    private Interpolator[] interpolators;
    private Random random = new Random();

    public UserIconAnimView(Context context) {
        this(context, null);
    }

    public UserIconAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserIconAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {
        initInterpolators();
    }

    private void initInterpolators() {
        interpolators = new Interpolator[]{new LinearInterpolator(),
                new AccelerateDecelerateInterpolator(),
                new AccelerateInterpolator(),
                new DecelerateInterpolator()};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeAllViews();
        super.onDetachedFromWindow();
    }

    private void startAnimation(ImageView loveIcon) {
        // Before the layout has been measured, or when the drawable reports a width of 0, no path
        // is computed and the icon is removed at once.
        if (viewWidth == 0 || iconWidth == 0) {
            removeView(loveIcon);
            return;
        }
        // Control points: bezier1 lies in the upper half and bezier2 in the lower half, both with
        // x from iconWidth/2 up to just under viewWidth - iconWidth/2.
        PointF bezier2 = new PointF(random.nextInt(viewWidth - iconWidth) + iconWidth / 2, random.nextInt(viewHeight / 2) + viewHeight / 2);
        PointF bezier1 = new PointF(random.nextInt(viewWidth - iconWidth) + iconWidth / 2, random.nextInt(viewHeight / 2));
        // Example with viewWidth 300 and iconWidth 60: start is (120, 0), and end x is 120 plus
        // nextInt(240)/3, so between 120 and 199, with end y at viewHeight - 84.
        PointF start = new PointF((viewWidth - iconWidth) / 2, 0);
        PointF end = new PointF(random.nextInt(viewWidth - iconWidth) / 3 + (viewWidth - iconWidth) / 2, viewHeight - iconWidth * 1.4f);

        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(bezier1, bezier2), start, end);
        animator.setTarget(loveIcon);
        animator.setDuration(1200);
        animator.addUpdateListener(new UpdateListener(loveIcon));
        animator.addListener(new AnimatorListener(loveIcon, this));
        // One of the four interpolators is picked at random so icons move at different paces.
        animator.setInterpolator(interpolators[random.nextInt(4)]);

        animator.start();

    }


    public void addLoveIcon(int resId) {
        ImageView loveIcon = new ImageView(getContext());
        loveIcon.setImageResource(resId);
        // Sizes are read from the drawable before the view is laid out, since startAnimation needs
        // them immediately.
        iconWidth = loveIcon.getDrawable().getIntrinsicWidth();
        iconHeight = loveIcon.getDrawable().getIntrinsicHeight();
        addView(loveIcon);
        startAnimation(loveIcon);
    }


    public static class AnimatorListener extends AnimatorListenerAdapter {
        /**
         * Weak references keep the running animator from holding the icon and the layout alive.
         */
        private WeakReference<ImageView> iconRef;
        private WeakReference<UserIconAnimView> animViewRef;

        public AnimatorListener(ImageView icon, UserIconAnimView animView) {
            this.iconRef = new WeakReference<>(icon);
            this.animViewRef = new WeakReference<>(animView);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            ImageView icon = iconRef.get();
            UserIconAnimView animView = animViewRef.get();
            if (icon != null && animView != null) {
                animView.removeView(icon);
            }
        }

    }

    public static class UpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private WeakReference<ImageView> iconRef;

        public UpdateListener(ImageView icon) {
            this.iconRef = new WeakReference<>(icon);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            PointF pointF = (PointF) animation.getAnimatedValue();

            ImageView icon = iconRef.get();
            if (icon != null) {
                //改变视图的位置
                icon.setX(pointF.x);
                icon.setY(pointF.y);

                float scale;
                float alpha;
                // From fraction 0 to 0.2, scale grows from 0 to 0.8 and alpha from 0 to 1. From
                // 0.2 to 0.8, scale grows from 0.8 to 1 at full alpha; e.g. 0.5 gives 0.9. From
                // 0.8 on, scale stays 1 while alpha falls from 1 to 0.
                if (animation.getAnimatedFraction() <= 0.2) {
                    scale = animation.getAnimatedFraction() * 4;
                    alpha = animation.getAnimatedFraction() * 5;
                } else if (animation.getAnimatedFraction() >= 0.8) {
                    scale = 1f;
                    alpha = 5 * (1 - animation.getAnimatedFraction());
                } else {
                    scale = 0.8f + (animation.getAnimatedFraction() - 0.2f) * 0.2f / 0.6f;
                    alpha = 1f;
                }
                icon.setScaleX(scale);
                icon.setScaleY(scale);

                icon.setAlpha(alpha);

            }

        }
    }

}
