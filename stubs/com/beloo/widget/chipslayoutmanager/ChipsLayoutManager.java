// Stand-in for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager): a plain flow layout manager that wraps chips into rows.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/** Lays every item out left to right, starting a new row when the next one does not fit; scrolls vertically. */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Lays items out in wrapped rows with vertical scrolling. This builder has only build(), while
     * the library's builder also sets child gravity, views per row, orientation and more.
     */
    public static final class Builder {
        Builder() {
        }

        public ChipsLayoutManager build() {
            return new ChipsLayoutManager();
        }
    }

    private int scrollOffset;
    private int contentHeight;

    ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        // Every item is attached and laid out here, and none is recycled when it goes off screen.
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            if (x > left && x + w > right) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecorated(view, x, y - scrollOffset, x + w, y + h - scrollOffset);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        contentHeight = y + rowHeight + getPaddingBottom();
        int maxOffset = Math.max(0, contentHeight - getHeight());
        if (scrollOffset > maxOffset) {
            offsetChildrenVertical(scrollOffset - maxOffset);
            scrollOffset = maxOffset;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, contentHeight - getHeight());
        int target = Math.max(0, Math.min(maxOffset, scrollOffset + dy));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
