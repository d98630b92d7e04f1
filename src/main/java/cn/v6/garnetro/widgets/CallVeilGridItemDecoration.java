/*
 * Adds fixed spacing around each cell of a RecyclerView grid. The values for each side are
 * collected through the nested builder and copied once into the decoration. A side left at -1 is
 * skipped, so its offset stays as RecyclerView passed it in.
 */
package cn.v6.garnetro.widgets;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 预览Dialog - 头套 - RecycleView 间隔
 */
public class CallVeilGridItemDecoration extends RecyclerView.ItemDecoration {
    //参数初始化
    private int left = -1;
    /**
     * -1 marks a side as unset; any other value, including 0, is applied as pixels.
     */
    private int right = -1;
    private int top = -1;
    private int bottom = -1;
    /**
     * Cells per row used by the row and column checks; it must not be 0, because the column checks
     * take a remainder by it.
     */
    private int spanCount;

    public CallVeilGridItemDecoration(ItemDecorationBuilder builder) {
        super();
        this.left = builder.left;
        this.right = builder.right;
        this.top = builder.top;
        this.bottom = builder.bottom;
        this.spanCount = builder.spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //子视图位置
        int itemPosition = parent.getChildLayoutPosition(view);
        //子视图个数
        int totalCount = parent.getChildCount();

        if (left != -1) {
            if (isFirstColumn(itemPosition)) {
                outRect.left = left;
            } else {
                outRect.left = left;
            }
        }

        if (right != -1) {
            if (isLastColumn(itemPosition)) {
                outRect.right = right;
            } else {
                outRect.right = right;
            }
        }

        if (top != -1) {
            if (isFirstRow(itemPosition)) {
                outRect.top = top;
            } else {
                outRect.top = top;
            }
        }

        if (bottom != -1) {
            if (isLastRow(itemPosition, totalCount)) {
                outRect.bottom = bottom;
            } else {
                outRect.bottom = bottom;
            }
        }
    }

    /**
     * With spanCount 4, positions 0 to 3 form the first row.
     */
    private boolean isFirstRow(int pos) {
        return pos < spanCount;
    }

    /**
     * With totalCount 10 and spanCount 4, position 6 counts as last row because 10 - 6 = 4 <= 4,
     * while position 5 gives 5 and does not.
     */
    private boolean isLastRow(int pos, int totalCount) {
        return totalCount - pos <= spanCount;
    }

    /**
     * With spanCount 4, positions 0, 4 and 8 leave remainder 1 and count as first column; with
     * spanCount 1 the remainder is always 0, so no position does.
     */
    private boolean isFirstColumn(int pos) {
        return (pos + 1) % spanCount == 1;
    }

    /**
     * With spanCount 4, positions 3, 7 and 11 leave remainder 0 and count as last column.
     */
    private boolean isLastColumn(int pos) {
        return (pos + 1) % spanCount == 0;
    }


    /**
     * Each setter returns the builder for chaining; the span count is fixed in the constructor,
     * and every side starts unset at -1.
     */
    public static class ItemDecorationBuilder {
        //参数设置
        private int left = -1;
        private int right = -1;
        private int top = -1;
        private int bottom = -1;
        private int spanCount;

        public ItemDecorationBuilder(int spanCount) {
            this.spanCount = spanCount;
        }

        public ItemDecorationBuilder setBottom(int bottom) {
            this.bottom = bottom;
            return this;
        }

        public ItemDecorationBuilder setTop(int top) {
            this.top = top;
            return this;
        }

        public ItemDecorationBuilder setLeft(int left) {
            this.left = left;
            return this;
        }

        public ItemDecorationBuilder setRight(int right) {
            this.right = right;
            return this;
        }


    }
}
