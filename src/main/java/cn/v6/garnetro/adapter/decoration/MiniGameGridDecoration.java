/*
 * Adds horizontal gaps between grid cells, based on each item's span index and span size. The
 * first column gets spacing on its right, the last column gets none, and middle columns get half
 * spacing on each side. Items that fill a whole row get no offsets. Every call is logged.
 */
package cn.v6.garnetro.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

public class MiniGameGridDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public MiniGameGridDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        GridLayoutManager layoutManager = ((GridLayoutManager) parent.getLayoutManager());
        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        // A span size of 1 is assumed when no lookup is set.
        int spanSize = spanSizeLookup != null ? spanSizeLookup.getSpanSize(position) : 1;
        int spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        int spanCount = layoutManager.getSpanCount();
        Log.w("TAGTAG<<<", "position:" + position
                + " spansize:" + spanSizeLookup.getSpanSize(position)
                + " spanIndex:" + spanIndex);
        // This turns the count into the number of items of this size that fit in a row. For
        // example, 4 spans with span size 2 gives 2; a result of 1 means the item fills the row.
        spanCount = spanCount / spanSize;
        if(spanCount != 1) {
            if (spanIndex == 0) {
                Log.d("TAGTAG<<<", "左 position: " + position);
                outRect.left = 0;
                outRect.right = spacing;
            } else if (spanIndex / spanSize == spanCount -1) {
                Log.d("TAGTAG<<<", "｜｜｜右 position: " + position);
                outRect.left = 0;
                outRect.right = 0;
            } else {
                outRect.left = spacing / 2;
                outRect.right =  spacing / 2;
            }
        }
    }
}
