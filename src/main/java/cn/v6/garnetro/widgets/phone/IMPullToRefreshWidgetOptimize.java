/*
 * Adapts the base class's footer refresh listener so that callers receive this subclass, rather
 * than the base type, as the argument.
 */
package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh wrapper of the IM friend list: PullToRefreshWidgetOptimize whose footer
 * listener receives this view type.
 */
public class IMPullToRefreshWidgetOptimize extends PullToRefreshWidgetOptimize {

    public IMPullToRefreshWidgetOptimize(Context context) {
        super(context);
    }

    public IMPullToRefreshWidgetOptimize(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFooterRefreshListener(final OnFooterRefreshListener listener) {
        // Null is passed on as null and clears the listener. Otherwise the base listener is
        // wrapped and forwards this view.
        super.setOnFooterRefreshListener(listener == null ? null : new PullToRefreshWidgetOptimize.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshWidgetOptimize view) {
                listener.onFooterRefresh(IMPullToRefreshWidgetOptimize.this);
            }
        });
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(IMPullToRefreshWidgetOptimize view);
    }
}
