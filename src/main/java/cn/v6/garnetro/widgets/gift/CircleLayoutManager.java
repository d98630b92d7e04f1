package cn.v6.garnetro.widgets.gift;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the items out on an arc whose top is near the bottom of the list, one item every
 * angleInterval degrees. A horizontal scroll turns the arc; the item at the top of the arc is the
 * current one. With infinite set the items repeat endlessly in both directions; each position is
 * laid out once, as its copy nearest the current one.
 */
public class CircleLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    private final int radius;
    private final boolean reverseLayout;
    private final int distanceToBottom;
    private final int angleInterval;
    private final boolean flipRotate;
    private boolean infinite;
    private float moveSpeed = 0.05f;
    // Turn of the arc in degrees: item n is at the top when offset is n * angleInterval.
    private float offset;

    private CircleLayoutManager(Builder builder) {
        radius = builder.radius;
        reverseLayout = builder.reverseLayout;
        distanceToBottom = builder.distanceToBottom;
        angleInterval = Math.max(1, builder.angleInterval);
        flipRotate = builder.flipRotate;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
        requestLayout();
    }

    /**
     * Degrees the arc turns for each pixel scrolled.
     */
    public void setMoveSpeed(float moveSpeed) {
        this.moveSpeed = moveSpeed;
    }

    /**
     * Adapter position of the item nearest the top of the arc.
     */
    public int getCurrentPosition() {
        int count = getItemCount();
        if (count == 0) {
            return 0;
        }
        int index = Math.round(offset / angleInterval);
        return ((index % count) + count) % count;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        clampOffset();
        layoutItems(recycler);
    }

    private void clampOffset() {
        if (!infinite) {
            float max = (getItemCount() - 1) * angleInterval;
            offset = Math.max(0, Math.min(max, offset));
        }
    }

    private void layoutItems(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        int center = Math.round(offset / angleInterval);
        int range = 90 / angleInterval + 1;
        int from = center - range;
        int to = center + range;
        if (infinite) {
            from = Math.max(from, center - count / 2);
            to = Math.min(to, from + count - 1);
        }
        for (int virtual = from; virtual <= to; virtual++) {
            int position = virtual;
            if (infinite) {
                position = ((virtual % count) + count) % count;
            } else if (virtual < 0 || virtual >= count) {
                continue;
            }
            float angle = virtual * angleInterval - offset;
            if (reverseLayout) {
                angle = -angle;
            }
            if (Math.abs(angle) > 90) {
                continue;
            }
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            double radians = Math.toRadians(angle);
            int centerX = getWidth() / 2 + (int) (radius * Math.sin(radians));
            int top = getHeight() - distanceToBottom - height
                    + (int) (radius * (1 - Math.cos(radians)));
            layoutDecorated(child, centerX - width / 2, top, centerX + width / 2, top + height);
            child.setRotation(flipRotate ? -angle : angle);
        }
        // Views of the scrap that were not reused go back to the pool.
        for (RecyclerView.ViewHolder holder : new java.util.ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0 || dx == 0) {
            return 0;
        }
        float before = offset;
        offset += dx * moveSpeed * (reverseLayout ? -1 : 1);
        clampOffset();
        layoutItems(recycler);
        if (offset == before) {
            return 0;
        }
        return dx;
    }

    @Override
    public void scrollToPosition(int position) {
        offset = position * angleInterval;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDxToMakeVisible(View view, int snapPreference) {
                return -getDxToCenter(view);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int current = getCurrentPosition();
        return new PointF((targetPosition < current ? -1 : 1) * (reverseLayout ? -1 : 1), 0);
    }

    /**
     * Pixels to scroll so that view comes to the top of the arc.
     */
    int getDxToCenter(View view) {
        int count = getItemCount();
        int position = getPosition(view);
        int center = Math.round(offset / angleInterval);
        int virtual = position;
        if (infinite && count > 0) {
            // The copy of the item nearest the current one.
            int base = center - ((center % count) + count) % count;
            virtual = base + position;
            if (virtual - center > count / 2) {
                virtual -= count;
            } else if (center - virtual > count / 2) {
                virtual += count;
            }
        }
        float degrees = virtual * angleInterval - offset;
        return Math.round(degrees / moveSpeed) * (reverseLayout ? -1 : 1);
    }

    /**
     * Pixels to scroll so that the nearest item comes to the top of the arc.
     */
    int getDxToNearest() {
        float target = Math.round(offset / angleInterval) * angleInterval;
        return Math.round((target - offset) / moveSpeed) * (reverseLayout ? -1 : 1);
    }

    /**
     * Pixels to scroll so that the item steps away from the current one comes to the top.
     */
    int getDxToStep(int steps) {
        float target = (Math.round(offset / angleInterval) + steps) * angleInterval;
        return Math.round((target - offset) / moveSpeed) * (reverseLayout ? -1 : 1);
    }

    public static class Builder {
        private int radius;
        private boolean reverseLayout;
        private int distanceToBottom;
        private int angleInterval = 30;
        private boolean flipRotate;

        public Builder(Context context) {
            radius = context.getResources().getDisplayMetrics().widthPixels / 2;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setReverseLayout(boolean reverseLayout) {
            this.reverseLayout = reverseLayout;
            return this;
        }

        public Builder setDistanceToBottom(int distanceToBottom) {
            this.distanceToBottom = distanceToBottom;
            return this;
        }

        public Builder setAngleInterval(int angleInterval) {
            this.angleInterval = angleInterval;
            return this;
        }

        public Builder setFlipRotate(boolean flipRotate) {
            this.flipRotate = flipRotate;
            return this;
        }

        public CircleLayoutManager build() {
            return new CircleLayoutManager(this);
        }
    }
}
