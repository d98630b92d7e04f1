/*
 * Web view listener that, once a page finishes loading, makes gameWebView visible and then calls
 * access$9400 with the activity's current pendingAnimFlag.
 */
package cn.v6.garnetro.ui.phone;

import android.view.View;
import android.webkit.WebView;

import cn.v6.garnetro.widgets.phone.SixRoomWebView;

class RadioActivity$4 implements SixRoomWebView.OnSixRoomWebViewListener {
    final RadioActivity activity;

    RadioActivity$4(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingFinshUrl(WebView webView, String url) {
        this.activity.gameWebView.setVisibility(View.VISIBLE);
        RadioActivity.access$9400(this.activity, this.activity.pendingAnimFlag);
    }
}
