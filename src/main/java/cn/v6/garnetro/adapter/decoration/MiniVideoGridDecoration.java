/*
 * Fixed 4-column decoration that splits spacing so every outer edge and every gap between columns
 * equals spacing. The column comes from the adapter position, so each item must take one cell.
 */
package cn.v6.garnetro.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MiniVideoGridDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int columnCount = 4;

    public MiniVideoGridDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % columnCount; // item column

        // With spacing 8, left/right per column are 8/2, 6/4, 4/6 and 2/8, so each inner gap adds
        // up to 8.
        outRect.left = spacing - column * spacing / columnCount; // spacing - column * ((1f / columnCount) * spacing)
        outRect.right = (column + 1) * spacing / columnCount; // (column + 1) * ((1f / columnCount) * spacing)
    }
}
