// Stand-in for Android-PullToRefresh's ListView variant (com.handmark.pulltorefresh.library).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The library gives this list the id android.R.id.list; here it has none.
        return new ListView(context, attrs);
    }
}
