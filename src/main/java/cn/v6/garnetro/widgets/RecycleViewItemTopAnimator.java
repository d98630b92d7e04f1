/*
 * Replaces only the add animation of DefaultItemAnimator: the new item starts one own height above
 * its place and fully transparent, then moves down and fades in over getAddDuration.
 */
package cn.v6.garnetro.widgets;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

/**
 * Item animator whose added items slide in from above their place while fading in.
 */
public class RecycleViewItemTopAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final android.view.View view = holder.itemView;
        ViewCompat.animate(view).cancel();
        // getHeight is 0 for a view not yet laid out, and then the item only fades in.
        view.setTranslationY(-view.getHeight());
        view.setAlpha(0f);
        ViewCompat.animate(view).translationY(0f).alpha(1f).setDuration(getAddDuration())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.setTranslationY(0f);
                        view.setAlpha(1f);
                        // Resets the final values and tells RecyclerView this add is finished.
                        dispatchAddFinished(holder);
                    }
                }).start();
        // false tells RecyclerView no runPendingAnimations call is needed, since the animation has
        // already started.
        return false;
    }
}
