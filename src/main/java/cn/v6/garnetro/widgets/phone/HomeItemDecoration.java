package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.v6.garnetro.v6library.utils.DensityUtil;

/**
 * Even gaps between the cards of the home lists: in a grid each column gets its share of the
 * horizontal gap, in a plain list every item gets the same side margins.
 */
public class HomeItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public HomeItemDecoration(Context context) {
        space = DensityUtil.dip2px(5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            int spanCount = grid.getSpanCount();
            if (grid.getSpanSizeLookup().getSpanSize(position) == spanCount) {
                // A full-width row (header) gets no gaps.
                return;
            }
            int column = grid.getSpanSizeLookup().getSpanIndex(position, spanCount);
            outRect.left = space * 2 - column * space * 2 / spanCount;
            outRect.right = (column + 1) * space * 2 / spanCount;
            outRect.bottom = space * 2;
        } else {
            outRect.left = space * 2;
            outRect.right = space * 2;
            outRect.bottom = space * 2;
        }
    }
}
