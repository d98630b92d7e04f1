/*
 * Lays out the channel room's seat items at fixed positions given by setSitePoints instead of in
 * rows or columns. Every layout pass scraps all views and places them again.
 */
package cn.v6.garnetro.widgets.radioroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts item n of the channel seat list at sitePoints[n] (its top left corner); items without a
 * point are not shown.
 */
public class RadioHeartLayoutManager extends RecyclerView.LayoutManager {

    private ChannelRadioSiteView.SitePoint[] sitePoints;

    public void setSitePoints(ChannelRadioSiteView.SitePoint[] sitePoints) {
        this.sitePoints = sitePoints;
        // New points take effect on the next layout pass, which this requests.
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping first keeps items that are no longer placed from staying on screen. With no
        // points, nothing is shown.
        detachAndScrapAttachedViews(recycler);
        if (sitePoints == null) {
            return;
        }
        // Only items that have a point are placed: 10 items with 8 points show only items 0 to 7.
        int count = Math.min(getItemCount(), sitePoints.length);
        for (int i = 0; i < count; i++) {
            ChannelRadioSiteView.SitePoint point = sitePoints[i];
            if (point == null) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            layoutDecorated(child, point.x, point.y,
                    point.x + getDecoratedMeasuredWidth(child), point.y + getDecoratedMeasuredHeight(child));
        }
    }
}
