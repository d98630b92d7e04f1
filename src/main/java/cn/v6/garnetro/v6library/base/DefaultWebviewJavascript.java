package cn.v6.garnetro.v6library.base;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.v6.garnetro.v6library.utils.IntentUtils;

/**
 * The "appAndroid" script bridge of the app's H5 pages. A page registers the chat-socket message
 * types it wants (the web view forwards those messages to it) and can open a link as an event
 * page. Subclasses add page-specific calls.
 */
public class DefaultWebviewJavascript {

    protected Activity mActivity;
    protected OnWebviewUrlListener listener;
    private final List<String> socketTypeIds = new CopyOnWriteArrayList<>();

    public DefaultWebviewJavascript(Activity activity, OnWebviewUrlListener listener) {
        this.mActivity = activity;
        this.listener = listener;
    }

    /** The socket message types the page has registered. */
    public List<String> getSocketTypeIds() {
        return socketTypeIds;
    }

    /** The page registers socket message types, comma separated (e.g. "1305,1306"). */
    @JavascriptInterface
    public void appRegisterSocketType(String typeIds) {
        if (TextUtils.isEmpty(typeIds)) {
            return;
        }
        for (String id : typeIds.split(",")) {
            String trimmed = id.trim();
            if (!trimmed.isEmpty() && !socketTypeIds.contains(trimmed)) {
                socketTypeIds.add(trimmed);
            }
        }
    }

    /** Opens a link of the page as an event page. */
    @JavascriptInterface
    public void appOpenURL(final String url) {
        if (mActivity == null || mActivity.isFinishing() || TextUtils.isEmpty(url)) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IntentUtils.gotoEvent(mActivity, url, listener == null ? "" : listener.getWebviewUrl());
            }
        });
    }

    /** The host of the page. */
    public interface OnWebviewUrlListener {
        String getWebviewUrl();

        default void onLoadingFinshUrl(WebView view, String url) {
        }
    }
}
