/*
 * Sets fixed pixel gaps around each item of a RecyclerView laid out in a given number of columns,
 * and skips the right gap on the last column. A builder collects the spacings; a side left unset
 * stays -1, and that side of the offset rect is not touched. Columns come from the item's layout
 * position modulo the column count, so the column count must not be zero.
 */
package cn.v6.garnetro.v6library.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Description:  单列或者多列等分间隔线
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int leftSpacing = -1;
    private int rightSpacing = -1;
    private int topSpacing = -1;
    private int bottomSpacing = -1;
    private  int spanCount;


    public GridItemDecoration(ItemDecorationBuilder builder) {
        this.leftSpacing = builder.leftSpacing;
        this.rightSpacing = builder.rightSpacing;
        this.topSpacing = builder.topSpacing;
        this.bottomSpacing = builder.bottomSpacing;
        this.spanCount = builder.spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adapter-order position of the item in the layout, used to find its column.
        int position = parent.getChildLayoutPosition(view);
        int itemCount = parent.getChildCount();
        //左侧间隔
        if (leftSpacing != -1) {
            // With spanCount 3, positions 2, 5 and 8 are last columns. They get left spacing
            // like every other column.
            if (isLastColumn(position)) {
                outRect.left = leftSpacing;
            }else {
                outRect.left = leftSpacing;
            }
        }
        //右边间隔
        if (rightSpacing != -1) {
            // Example with spanCount 3: position 2 gives (2 + 1) % 3 == 0, so it is last and gets
            // right 0; position 4 gives 5 % 3 == 2 and gets the right spacing.
            if (isLastColumn( position)) {
                outRect.right = 0;
            }else {
                outRect.right=rightSpacing;
            }
        }
        //顶部间隔
        if (topSpacing != -1) {
            // Top and bottom gaps are the same for every row.
            outRect.top = topSpacing;
        }
        //底部间隔
        if (bottomSpacing != -1) {
            outRect.bottom = bottomSpacing;
        }
    }
    /**
     * 判断是否是第一列
     * @param position 条目位置
     */
    private boolean isFirstColumn(int position) {
        return position % spanCount == 0;
    }
    /**
     * 判断是否是最后一列
     * @param position 条目位置
     */
    private boolean isLastColumn(int position) {
        return isFirstColumn(position + 1);
    }

    /**
     * spanCount is required in the constructor, and each setter returns the builder so calls
     * chain. The finished builder is passed to the GridItemDecoration constructor.
     */
    public static class ItemDecorationBuilder {
        private int leftSpacing = -1;
        private int rightSpacing = -1;
        private int topSpacing = -1;
        private int bottomSpacing = -1;
        private   int spanCount ;


        public ItemDecorationBuilder(int spanCount) {
            this.spanCount = spanCount;
        }

        public ItemDecorationBuilder setBottom(int bottom) {
            bottomSpacing=bottom;
            return this;
        }
        public ItemDecorationBuilder setTop(int top) {
            topSpacing  =top;
            return this;
        }
        public ItemDecorationBuilder setLeft(int left) {
            leftSpacing = left;
            return this;
        }
        public ItemDecorationBuilder setRight(int right) {
            rightSpacing = right;
            return this;
        }

    }
}
