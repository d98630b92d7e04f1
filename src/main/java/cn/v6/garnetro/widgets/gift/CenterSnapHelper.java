/*
 * Registers itself as both the fling listener and a scroll listener of one RecyclerView. Both
 * paths act only when the layout manager is a CircleLayoutManager; otherwise no snapping happens
 * and onFling returns false. A fling becomes a smooth scroll of one item, and when any other
 * scroll comes to rest the list is nudged to the nearest item. The snapping flag stops the idle
 * that follows its own smooth scroll from starting another snap.
 */
package cn.v6.garnetro.widgets.gift;

import android.support.v7.widget.RecyclerView;

/**
 * Brings the nearest item of a CircleLayoutManager list to the top of the arc when a scroll ends;
 * a fling moves one item in its direction.
 */
public class CenterSnapHelper extends RecyclerView.OnFlingListener {

    private RecyclerView recyclerView;
    /**
     * True while a snap or one-item step started here is running; a new drag clears it.
     */
    private boolean snapping;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                snapping = false;
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // This idle ends a scroll started here, so it is consumed instead of snapping
                // again.
                if (snapping) {
                    snapping = false;
                    return;
                }
                snapToNearest();
            }
        }
    };

    public void attachToRecyclerView(RecyclerView recyclerView) {
        // Attaching the same view again returns early, so the listeners are not added twice.
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
            // Detaches from the previous view first; passing null only detaches.
            this.recyclerView.setOnFlingListener(null);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
            recyclerView.setOnFlingListener(this);
        }
    }

    private void snapToNearest() {
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof CircleLayoutManager)) {
            return;
        }
        int dx = ((CircleLayoutManager) recyclerView.getLayoutManager()).getDxToNearest();
        // A dx of 0 means the item is already at the top; snapping stays false, since no idle will
        // follow.
        if (dx != 0) {
            snapping = true;
            recyclerView.smoothScrollBy(dx, 0);
        }
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof CircleLayoutManager)) {
            return false;
        }
        CircleLayoutManager manager = (CircleLayoutManager) recyclerView.getLayoutManager();
        // The scroll vector towards the next item is negative on a reversed arc.
        int dx = manager.getDxToStep((velocityX > 0 ? 1 : -1)
                * (int) manager.computeScrollVectorForPosition(manager.getCurrentPosition() + 1).x);
        // The step is ±1: a positive velocity on a normal arc gives +1, the next item, while on a
        // reversed arc the vector is -1, so the same fling gives -1. A zero dx leaves the fling to
        // RecyclerView.
        if (dx == 0) {
            return false;
        }
        snapping = true;
        recyclerView.smoothScrollBy(dx, 0);
        // true consumes the fling, so RecyclerView runs no fling of its own.
        return true;
    }
}
