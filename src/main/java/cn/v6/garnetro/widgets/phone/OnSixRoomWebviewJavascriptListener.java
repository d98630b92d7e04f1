package cn.v6.garnetro.widgets.phone;

import android.app.Activity;

/**
 * Host of the page script bridge of SixRoomWebView: supplies the activity the bridge acts on.
 */
public interface OnSixRoomWebviewJavascriptListener {

    Activity getActivity();
}
