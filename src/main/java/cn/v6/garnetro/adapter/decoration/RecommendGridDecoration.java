/*
 * Grid decoration with separate outer and inner spacing. The first item in a row gets edgeSpacing
 * on the left, the last item gets edgeSpacing on the right, and every inner side gets half of
 * itemSpacing. Items that fill the whole row get edgeSpacing on both sides. With itemSpacing 10
 * and edgeSpacing 16, the first item gets 16/5, middle items 5/5, and the last item 5/16.
 */
package cn.v6.garnetro.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.v6.garnetro.v6library.utils.LogUtils;

public class RecommendGridDecoration extends RecyclerView.ItemDecoration {

    private int itemSpacing;
    private int edgeSpacing;

    public RecommendGridDecoration(int itemSpacing, int edgeSpacing) {
        this.itemSpacing = itemSpacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        GridLayoutManager layoutManager = ((GridLayoutManager) parent.getLayoutManager());
        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        int spanSize = spanSizeLookup != null ? spanSizeLookup.getSpanSize(position) : 1;
        int spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        int spanCount = layoutManager.getSpanCount();
        // This is the number of items of this size per row. For example, 4 spans with span size 2
        // gives 2; 1 sends the item to the full-width branch.
        spanCount = spanCount / spanSize;
        if(spanCount != 1) {
            if (spanIndex == 0) {
                LogUtils.d("TAGTAG<<<", "左 position: " + position);
                outRect.left = edgeSpacing;
                outRect.right = itemSpacing / 2;
            } else if (spanIndex + spanSize == layoutManager.getSpanCount()) {
                LogUtils.d("TAGTAG<<<", "｜｜｜右 position: " + position);
                outRect.left = itemSpacing / 2;
                outRect.right = edgeSpacing;
            } else {
                outRect.left = itemSpacing / 2;
                outRect.right =  itemSpacing / 2;
            }
        }else {
            outRect.left = edgeSpacing;
            outRect.right =  edgeSpacing;
        }
    }
}
