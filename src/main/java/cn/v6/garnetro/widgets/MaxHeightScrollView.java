/*
 * A ScrollView that caps its height in portrait at a dp value read from its XML attributes, and
 * measures normally in landscape.
 */
package cn.v6.garnetro.widgets;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.DensityUtil;

public class MaxHeightScrollView extends ScrollView {
    private TypedArray attributes;
    /**
     * The default cap of 320 dp is kept when the one-argument constructor is used or the attribute
     * is absent.
     */
    private int maxHeightDp = 320;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        attributes = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        // Reads index 0 of the MaxHeightScrollView styleable as a plain int in dp, then recycles
        // the array at once.
        maxHeightDp = attributes.getInt(0, 320);
        attributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int orientation = getContext().getResources().getConfiguration().orientation;
        if(orientation == Configuration.ORIENTATION_PORTRAIT){
            // In portrait the parent's height spec is replaced by AT_MOST of the cap, so even an
            // exact height from the parent becomes at most the cap, while shorter content still
            // wraps.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(maxHeightDp), MeasureSpec.AT_MOST));
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
