package cn.v6.garnetro.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class WrapContentHeightViewPager extends ViewPager {

    /**
     * Page views stored by position; its size is used as a count of stored pages. The view that
     * gets measured is the one stored for the measured position.
     */
    private HashMap<Integer, View> viewsByPosition;
    private int measuredHeight;
    private int measuredPosition;

    private boolean scrollable;

    public WrapContentHeightViewPager(Context context) {
        super(context);
        viewsByPosition = new LinkedHashMap<>();
        measuredHeight = 0;
        scrollable = true;
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewsByPosition = new LinkedHashMap<>();
        measuredHeight = 0;
        scrollable = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // First measure this view at the provided position
        View childView = viewsByPosition.get(measuredPosition);
        if (childView != null) {
            // UNSPECIFIED height lets the page report its natural height instead of the pager's
            // current one.
            childView.measure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            measuredHeight = childView.getMeasuredHeight();
        }
        // The pager is forced to exactly the last measured page height. This is 0 until a page has
        // been measured.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * measures the viewpager at the provided position.
     *
     * @param position 需要用当前页高度显示，就传入当前页的位置
     */
    public void resetHeight(int position) {
        // The position is kept even if that page isn't stored yet, so a later measure picks it up
        // once enough pages are stored.
        measuredPosition = position;
        if (viewsByPosition.size() > position) {
            // The parent must be a RelativeLayout or this cast throws. The height used comes from
            // the latest measure pass.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();

            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, measuredHeight);
            } else {
                layoutParams.height = measuredHeight;
            }
            setLayoutParams(layoutParams);
        }
    }

    /**
     * Stores the page view for the given position.
     *
     * @param object   The object from the PagerAdapter
     * @param position The position of the page
     */
    public void setObjectForPosition(View object, int position) {
        viewsByPosition.put(position, object);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 不可滑动时直接消费事件
        if (!scrollable) {
            // Consuming every event while not scrollable stops drags from paging.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

}
