/*
 * Grid decoration that gives the first and last items in a row full spacing on their outer side
 * and half spacing on each inner side. Two neighbors therefore sum to spacing, and the grid edges
 * also get spacing. Items that fill a whole row get no offsets.
 */
package cn.v6.garnetro.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.v6.garnetro.v6library.utils.LogUtils;

public class RadioGridDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public RadioGridDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        GridLayoutManager layoutManager = ((GridLayoutManager) parent.getLayoutManager());
        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        int spanSize = spanSizeLookup != null ? spanSizeLookup.getSpanSize(position) : 1;
        int spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        int spanCount = layoutManager.getSpanCount();
        // This is the number of items of this size per row; 1 means the item spans the full grid.
        spanCount = spanCount / spanSize;
        if(spanCount != 1) {
            if (spanIndex == 0) {
                LogUtils.d("TAGTAG<<<", "左 position: " + position);
                outRect.left = spacing;
                outRect.right = spacing / 2;
            } else if (spanIndex + spanSize == layoutManager.getSpanCount()) {
                LogUtils.d("TAGTAG<<<", "｜｜｜右 position: " + position);
                outRect.left = spacing / 2;
                outRect.right = spacing;
            } else {
                outRect.left = spacing / 2;
                outRect.right =  spacing / 2;
            }
        }
    }
}
