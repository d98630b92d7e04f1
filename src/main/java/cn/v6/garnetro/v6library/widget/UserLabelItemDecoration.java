/*
 * Spaces grid columns so that adjacent columns are separated by spacing, computing each item's
 * left and right offset from its column; top and bottom offsets are not set here.
 */
package cn.v6.garnetro.v6library.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class UserLabelItemDecoration extends RecyclerView.ItemDecoration{
    private int spanCount;
    private int spacing;
    private boolean leftAligned;

    public UserLabelItemDecoration(int spanCount, int spacing, boolean leftAligned) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.leftAligned = leftAligned;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column = parent.getChildAdapterPosition(view) % spanCount;
        if (leftAligned) {
            // With spanCount 3 and spacing 30, the columns get left/right offsets of 30/10, 20/20
            // and 10/30. Inner gaps total 30 and both outer edges also get 30; integer division
            // can drop a pixel.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            // The same inputs give 0/20, 10/10 and 20/0, so inner gaps stay 30 but the outer edges
            // get no space.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
    }
}
