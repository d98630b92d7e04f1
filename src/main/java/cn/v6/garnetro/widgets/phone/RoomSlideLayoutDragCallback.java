/*
 * ViewDragHelper callback for RoomSlideLayout that reads the layout's package-private fields
 * directly. Only slidingView can be captured, and it moves on a horizontal line capped at
 * slideWidth. On release it settles at x 0 or x slideWidth by the same half-width rule
 * computeScroll later applies to slideStatus.
 */
package cn.v6.garnetro.widgets.phone;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class RoomSlideLayoutDragCallback extends ViewDragHelper.Callback {

    final RoomSlideLayout layout;

    RoomSlideLayoutDragCallback(RoomSlideLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        if (child == layout.slidingView && (layout.leftSlideEnabled || layout.rightSlideEnabled)) {
            return true;
        }
        return false;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // Only an upper bound: left can reach slideWidth, with no lower clamp.
        return Math.min(layout.slideWidth, left);
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // Always 0, keeping slidingView on the top edge.
        return 0;
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return layout.slideWidth;
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return 0;
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        if (!layout.isHorizontalDragging()) {
            return;
        }
        int endX = 0;
        if (layout.dragStatus == RoomSlideLayout.DragStatus.DRAG_HOR_LEFT) {
            if (layout.lastX - layout.downPosition[0] > layout.halfWidth) {
                endX = layout.slideWidth;
            }
        } else if (layout.dragStatus == RoomSlideLayout.DragStatus.DRAG_HOR_RIGHT) {
            // Closing succeeds only past half the width; a shorter leftward drag settles back at
            // slideWidth, the open position.
            if (layout.downPosition[0] - layout.lastX <= layout.halfWidth) {
                endX = layout.slideWidth;
            }
        }
        // invalidate leads to computeScroll, which keeps calling continueSettling until the view
        // arrives.
        layout.dragHelper.smoothSlideViewTo(releasedChild, endX, 0);
        layout.invalidate();
    }

    @Override
    public void onEdgeDragStarted(int edgeFlags, int pointerId) {
        if (layout.callback != null) {
            layout.callback.edgeDragStart(layout.dragStatus);
        }
    }

}
