package cn.v6.garnetro.v6library.base;

import cn.v6.garnetro.widgets.phone.OnSixRoomWebviewJavascriptListener;

/**
 * The old "appAndroid" bridge of SixRoomWebView (deprecated there); it only keeps its host.
 */
public class SixRoomWebviewJavascript {

    protected final OnSixRoomWebviewJavascriptListener listener;

    public SixRoomWebviewJavascript(OnSixRoomWebviewJavascriptListener listener) {
        this.listener = listener;
    }
}
