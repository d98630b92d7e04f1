package cn.v6.garnetro.widgets.gift;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Scrolls a CircleLayoutManager list so that a tapped item comes to the top of the arc.
 */
public final class ScrollHelper {

    private ScrollHelper() {
    }

    public static void smoothScrollToTargetView(RecyclerView recyclerView, View targetView) {
        if (recyclerView == null || targetView == null
                || !(recyclerView.getLayoutManager() instanceof CircleLayoutManager)) {
            return;
        }
        int dx = ((CircleLayoutManager) recyclerView.getLayoutManager()).getDxToCenter(targetView);
        if (dx != 0) {
            recyclerView.smoothScrollBy(dx, 0);
        }
    }
}
