/*
 * Makes two star images blink by animating alpha 1→0→1 forever, starting the second star 400 ms
 * after the first. The field animator always holds the most recently created animator, and
 * firstAnimator keeps the first star's, so that cancleAnims can stop both.
 */
package cn.v6.garnetro.common.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

public class FlowerSeaStarAnimManager {

    private ImageView firstStar;
    ImageView secondStar;
    private ObjectAnimator animator;
    private ObjectAnimator firstAnimator;
    private boolean started = false;
    private boolean cancelled = false;

    public FlowerSeaStarAnimManager(ImageView firstStar, ImageView secondStar) {
        this.firstStar = firstStar;
        this.secondStar = secondStar;
    }

    public void startStars(){
        // Once started, later calls return at once; cancleAnims does not reset started, so the
        // stars cannot be restarted.
        if (started) {
            return;
        }
        started = true;
        blinkView(firstStar);
        // blinkView overwrites animator, so the first star's animator is saved here before the
        // second one replaces it.
        firstAnimator = animator;
        secondStar.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops the delayed second blink if cancleAnims ran within the 400 ms wait.
                if (!cancelled) {
                    blinkView(secondStar);
                }
            }
        }, 400);
    }

    final void blinkView(View view) {
        animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f, 1f);
        // One fade-out-and-in cycle takes 800 ms, and INFINITE repeats it until it is cancelled.
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void cancleAnims(){
        cancelled = true;
        if (firstAnimator != null) {
            firstAnimator.removeAllListeners();
            firstAnimator.cancel();
        }
        // If the second star never started, animator is the same object as firstAnimator and is
        // cancelled a second time.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }
}
