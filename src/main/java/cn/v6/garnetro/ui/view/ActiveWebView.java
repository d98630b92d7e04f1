package cn.v6.garnetro.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.v6.garnetro.widgets.phone.SixRoomWebView;

/**
 * Web view of one H5 page of the room event banner.
 */
public class ActiveWebView extends SixRoomWebView {

    public ActiveWebView(Context context) {
        super(context);
    }

    public ActiveWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
