/*
 * A ListView that measures itself to the full height of all its rows instead of scrolling, so it
 * can sit inside a scrolling parent. The width spec is passed through unchanged.
 */
package cn.v6.garnetro.widgets;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ListView;

public class FullScreenListView extends ListView {
    public FullScreenListView(Context context) {
        super(context);
    }

    public FullScreenListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FullScreenListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so shifting MAX_VALUE right by 2 gives
        // the largest size that still fits the remaining bits. AT_MOST then lets the list grow to
        // its content.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
