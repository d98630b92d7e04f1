/*
 * ListView that acts as a nested-scrolling child. Every NestedScrollingChild method is delegated
 * to a NestedScrollingChildHelper, which holds the enabled flag and the current nested-scrolling
 * parent. All constructors funnel into the three-argument one, which turns nested scrolling on and
 * overscroll effects off. For a parent to react, startNestedScroll must be called before any
 * dispatch and stopNestedScroll afterwards.
 */
package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * description：嵌套滑动的ListView
 */
public class NestedListView extends ListView  implements NestedScrollingChild {

    /**
     * The single holder of nested-scroll state; every override below routes to it.
     */
    private NestedScrollingChildHelper mNestedChildHelper = new NestedScrollingChildHelper(this);

    public NestedListView(Context context) {
        this(context, null);
    }

    public NestedListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Because this method is overridden, the call enables the helper rather than View's own
        // flag. The helper's dispatch methods do nothing and return false while it is disabled.
        setNestedScrollingEnabled(true);
        // Removes the edge glow so that leftover scroll distance is left to the parent instead of
        // being shown as overscroll.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mNestedChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mNestedChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return mNestedChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        mNestedChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mNestedChildHelper.hasNestedScrollingParent();
    }

    /**
     * Reports the distance the list used and the distance it left over after its own scroll.
     * offsetInWindow receives how far this view moved if the parent scrolled.
     */
    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed,
                                        int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow) {
        return mNestedChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    /**
     * Lets the parent take part of dx/dy before the list scrolls. consumed is filled with the
     * amount the parent used.
     */
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed,
                                           int[] offsetInWindow) {
        return mNestedChildHelper.dispatchNestedPreScroll(dx, dy, consumed,
                offsetInWindow);
    }

    /**
     * consumed tells the parent whether the list itself handled this fling.
     */
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY,
                                       boolean consumed) {
        return mNestedChildHelper.dispatchNestedFling(velocityX, velocityY,
                consumed);
    }

    /**
     * Called before the list flings; a true result means the parent consumed the fling.
     */
    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mNestedChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
