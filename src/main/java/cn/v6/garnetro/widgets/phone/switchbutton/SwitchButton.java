/*
 * Draws an on/off switch as a rounded track with a round thumb, whose place is kept in
 * thumbPosition on a 0 to 100 scale. setChecked either starts AnimationController from the current
 * place toward the new end or jumps straight there. The listener's steps move the thumb and redraw
 * it, shouldContinue stops once the end for the checked state is reached, and onAnimationEnd puts
 * the thumb exactly on that end. onDraw reads thumbPosition and the current Configuration.
 */
package cn.v6.garnetro.widgets.phone.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import cn.v6.garnetro.v6library.utils.DensityUtil;

/**
 * iOS-style on/off switch. A tap toggles it, sliding the thumb with AnimationController;
 * setChecked(checked, false) moves it at once.
 */
public class SwitchButton extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final AnimationController animationController = AnimationController.create();
    private Configuration configuration = Configuration.getDefault();
    // 0 is the off (left) end, 100 the on (right) end.
    private int thumbPosition;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Starts the thumb at the end that matches the checked state, so the first draw needs no
        // animation.
        thumbPosition = isChecked() ? 100 : 0;
        animationController.setListener(new AnimationController.OnAnimateListener() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationStep(int step) {
                // The clamp keeps an overshooting step inside the range, e.g. 95 plus a step of 10
                // gives 100.
                thumbPosition = Math.max(0, Math.min(100, thumbPosition + step));
                invalidate();
            }

            @Override
            public boolean shouldContinue() {
                return isChecked() ? thumbPosition < 100 : thumbPosition > 0;
            }

            @Override
            public void onAnimationEnd() {
                thumbPosition = isChecked() ? 100 : 0;
                invalidate();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a size from the parent, the switch is 50 by 30 dp. resolveSize caps these at
        // AT_MOST specs and uses EXACTLY specs as given.
        int width = resolveSize(DensityUtil.dip2px(50), widthMeasureSpec);
        int height = resolveSize(DensityUtil.dip2px(30), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, true);
    }

    /**
     * animate false puts the thumb at its end at once.
     */
    public void setChecked(boolean checked, boolean animate) {
        // changed must be read before super.setChecked, which updates isChecked().
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (animationController == null) {
            // Called from the CompoundButton constructor, before the fields are set.
            return;
        }
        int target = checked ? 100 : 0;
        // Animates only for a real change while attached to a window. Otherwise any running
        // animation is stopped and the thumb is placed at its end.
        if (animate && changed && getWindowToken() != null) {
            animationController.start(thumbPosition, target);
        } else {
            animationController.stop();
            thumbPosition = target;
            invalidate();
        }
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration == null ? Configuration.getDefault() : configuration;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2f;
        // The track takes the on colour once the thumb passes the middle, so the colour flips
        // halfway through a slide.
        paint.setColor(thumbPosition > 50 ? configuration.onColor : configuration.offColor);
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);

        float inset = DensityUtil.dip2px(2);
        float thumbSize = height - 2 * inset;
        // The thumb travels width minus height. For 150 by 90 px with a 6 px inset, the thumb is
        // 78 px wide, its left edge moves from 6 to 66, and its right edge ends at 144.
        float left = inset + (width - height) * thumbPosition / 100f;
        if (configuration.thumbDrawable != null) {
            configuration.thumbDrawable.setBounds((int) left, (int) inset, (int) (left + thumbSize), (int) (inset + thumbSize));
            configuration.thumbDrawable.draw(canvas);
        } else {
            paint.setColor(configuration.thumbColor);
            canvas.drawCircle(left + thumbSize / 2f, height / 2f, thumbSize / 2f, paint);
        }
    }
}
