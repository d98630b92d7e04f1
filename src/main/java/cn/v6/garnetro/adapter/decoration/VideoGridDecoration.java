/*
 * Grid decoration like the radio layout, with full spacing on the outer sides and half spacing on
 * inner sides, plus a top gap of spacing. Horizontal offsets are skipped for items that fill a
 * whole row.
 */
package cn.v6.garnetro.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VideoGridDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public VideoGridDecoration(int spacing) {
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
        // This is the number of items of this size per row. For example, 6 spans with span size 3
        // gives 2; 1 means the item is full width and gets no side offsets.
        spanCount = spanCount / spanSize;
        if(spanCount != 1) {
            if (spanIndex == 0) {
                outRect.left = spacing;
                outRect.right = spacing / 2;
            } else if (spanIndex + spanSize == layoutManager.getSpanCount()) {
                outRect.left = spacing / 2;
                outRect.right = spacing;
            } else {
                outRect.left = spacing / 2;
                outRect.right =  spacing / 2;
            }
        }
        // top
        if (position > 0) {
            outRect.top = spacing;
        }
    }
}
