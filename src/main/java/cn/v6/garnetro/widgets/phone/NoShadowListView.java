package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView without the edge glow and fading edges.
 */
public class NoShadowListView extends ListView {

    public NoShadowListView(Context context) {
        this(context, null);
    }

    public NoShadowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setVerticalFadingEdgeEnabled(false);
        setCacheColorHint(0);
    }
}
