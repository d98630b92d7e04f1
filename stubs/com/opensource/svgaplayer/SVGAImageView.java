// Stand-in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer). No real SVGA decoding (see SVGADrawable):
// it runs the entity's nominal timing for the set loops and reports steps, repeats and the finish to the callback.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private SVGACallback callback;
    private int loops;
    private boolean clearsAfterStop = true;
    private ValueAnimator animator;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** 0 or less plays forever. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void startAnimation() {
        stopAnimation(false);
        Drawable drawable = getDrawable();
        if (!(drawable instanceof SVGADrawable)) {
            return;
        }
        SVGAVideoEntity entity = ((SVGADrawable) drawable).getVideoItem();
        final int frames = Math.max(1, entity.getFrames());
        animator = ValueAnimator.ofInt(0, frames - 1);
        animator.setInterpolator(new LinearInterpolator());
        // With this stub's entity the frame count and fps are both fixed at 20, so each loop lasts
        // 20 * 1000 / 20 = 1000 ms whatever file was parsed; the library takes both values from
        // the file.
        animator.setDuration(frames * 1000L / Math.max(1, entity.getFPS()));
        animator.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int frame = (Integer) animation.getAnimatedValue();
                if (callback != null) {
                    callback.onStep(frame, (frame + 1) / (double) frames);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                stopAnimation(clearsAfterStop);
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
        animator.start();
    }

    /** Stops without telling the callback, like the library; clear also removes the drawable. */
    public void stopAnimation(boolean clear) {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.removeAllListeners();
            running.removeAllUpdateListeners();
            running.cancel();
        }
        if (clear) {
            // The library only marks its drawable as cleared and can start it again; here the
            // drawable is dropped, so a later startAnimation returns early until a new
            // SVGADrawable is set.
            setImageDrawable(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterStop);
    }
}
