/*
 * Computes per-item offsets so every grid column gets the same total inset while each gap between
 * cells equals space; layouts other than GridLayoutManager count as one span.
 */
package cn.v6.garnetro.v6library.widget.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing between the cells of a grid (a single column for other layouts). With
 * paddingStart the outer edges get the same space.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private boolean paddingStart;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    public void setPaddingStart(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A negative position means the view has no adapter position (for example while it is
        // being removed), so the offsets are left as they are.
        if (position < 0) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spanCount = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        int column = position % spanCount;
        if (paddingStart) {
            // Example with space 12 and spanCount 3: columns get left 12, 8, 4 and right 4, 8, 12,
            // so every gap and both edges are 12 and each column loses 16; without paddingStart
            // they get left 0, 4, 8 and right 8, 4, 0.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            if (position < spanCount) {
                outRect.top = space;
            }
        } else {
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            if (position >= spanCount) {
                outRect.top = space;
            }
        }
        outRect.bottom = paddingStart ? space : 0;
    }
}
