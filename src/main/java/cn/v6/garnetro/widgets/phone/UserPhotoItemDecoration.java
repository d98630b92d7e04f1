/*
 * Splits a fixed horizontal gap between the columns of a RecyclerView grid, setting only each
 * item's left and right offsets from its column, which is its adapter position modulo spanCount.
 * With reverseOrder false the outer edges get no gap; with it true they get a full gap.
 */
package cn.v6.garnetro.widgets.phone;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class UserPhotoItemDecoration extends RecyclerView.ItemDecoration{
    private int spacing;
    private int spanCount;
    private boolean reverseOrder;


    public UserPhotoItemDecoration(int spanCount, int spacing, boolean reverseOrder) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.reverseOrder = reverseOrder;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position %spanCount;
        if (reverseOrder){
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        }else {
            // With spanCount 3 and spacing 30, columns 0, 1, 2 get left 0, 10, 20 and right 20,
            // 10, 0, so each inner gap sums to 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
    }

}
