/*
 * Changes measurement so that when the parent does not fix the height, each child page is measured
 * with no height limit and the pager takes the tallest one as its exact height. Only pages that
 * are currently attached as children are counted.
 */
package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The gift box pager. It is as high as its tallest page, so the box wraps the gift grid.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A height the parent sets EXACTLY is kept as it is; only other height specs are replaced.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                // UNSPECIFIED lets each page report its full natural height; for example, pages of
                // 200px and 260px give 260px.
                getChildAt(i).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, getChildAt(i).getMeasuredHeight());
            }
            // With no children, or when every child measures 0, the original spec passes through
            // unchanged.
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
