/*
 * Forwards the footer refresh hook of the parent list to a listener, passing this view as a
 * WeiBoListView. Without a listener the hook does nothing.
 */
package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh list of the blog picture screen; its footer refresh reports this view type.
 */
public class WeiBoListView extends ReplyWeiBoListView {

    private OnFooterRefreshListener weiboFooterListener;

    public WeiBoListView(Context context) {
        super(context);
    }

    public WeiBoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        weiboFooterListener = listener;
    }

    @Override
    protected void onFooterRefreshStart() {
        if (weiboFooterListener != null) {
            // The view is passed as its own type, so the callback can reach WeiBoListView members
            // without a cast.
            weiboFooterListener.onFooterRefresh(this);
        }
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(WeiBoListView view);
    }
}
