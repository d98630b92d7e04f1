/*
 * A SwipeRefreshLayout whose spinner uses a single color from resources; the one-argument
 * constructor chains to the two-argument one, so both apply it.
 */
package cn.v6.garnetro.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import cn.v6.garnetro.R;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    public MySwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColorScheme();
    }

    private void initColorScheme() {
        setColorSchemeResources(R.color.c_ffdd36);
    }
}
