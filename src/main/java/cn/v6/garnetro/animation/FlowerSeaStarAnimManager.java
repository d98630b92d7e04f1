/*
 * Pulses two star views from full to zero alpha and back, each cycle lasting 800 ms and repeating
 * without end, with the second view starting 400 ms after the first. The started flag lets
 * startStars run once per instance, and cancleAnims sets cancelled so a delayed start that is
 * still pending does nothing.
 */
package cn.v6.garnetro.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

public class FlowerSeaStarAnimManager {
    private ImageView starView;
    ImageView delayedStarView;
    private boolean started = false;
    private boolean cancelled = false;
    private ObjectAnimator animator;
    private ObjectAnimator starAnimator;

    public FlowerSeaStarAnimManager(ImageView starView, ImageView delayedStarView) {
        this.starView = starView;
        this.delayedStarView = delayedStarView;
    }

    public void startStars() {
        if (started)
            return;
        started = true;
        pulseAlpha(starView);
        delayedStarView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The posted runnable is not removed on cancel, so this check stops it from
                // starting a pulse afterwards.
                if (!cancelled)
                    pulseAlpha(delayedStarView);
            }
        }, 400);
    }

    final void pulseAlpha(View view) {
        animator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f, 1.0f);
        // animator is overwritten by the delayed view's pulse, so the first view's animator is
        // kept here to stay cancellable.
        if (view == starView)
            starAnimator = animator;
        animator.setDuration(800);
        // The 1 to 0 to 1 fade repeats without end.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void cancleAnims() {
        cancelled = true;
        if (starAnimator != null) {
            starAnimator.removeAllListeners();
            starAnimator.cancel();
        }
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

}
