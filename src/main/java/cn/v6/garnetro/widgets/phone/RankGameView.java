/*
 * Hosts a web page in a room screen and links it to the room's chat socket. setData installs a
 * JavaScript interface and loads the URL, and shows the web view once loading finishes; reLoadUrl
 * hides it and loads the page again. addSocketListener registers a listener that passes each
 * socket message to the page on the UI thread, and the page can send messages back through
 * appSendSocket. onDestory destroys the web view and removes that listener, so it pairs with
 * addSocketListener.
 */
package cn.v6.garnetro.widgets.phone;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.socket.chat.ChatMsgSocket;
import cn.v6.garnetro.ui.phone.BaseRoomActivity;
import cn.v6.garnetro.v6library.base.DefaultWebviewJavascript;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.socketcore.AllMessageListener;

public class RankGameView extends RelativeLayout implements DefaultWebviewJavascript.OnWebviewUrlListener {
    private static final String TAG = "RankGameView";
    private BaseRoomActivity activity;
    private String url;
    SixRoomWebView webView;
    private RoomActivityBusinessable businessable;
    private AllMessageListener socketListener;

    public RankGameView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.phone_room_changzhan_promotion_page, this, true);
        initWebView();
    }

    private void initWebView() {
        webView = (SixRoomWebView) findViewById(R.id.six_room_webview);
    }

    public void setRoomActivityBusinessable(RoomActivityBusinessable businessable) {
        this.businessable = businessable;
    }

    /**
     * 设置WEBVIEW的javascript
     */
    public void setData(BaseRoomActivity activity, String url) {
        this.activity = activity;
        // The interface and activity are set before the empty-URL check, so they are in place even
        // when no page loads.
        webView.setJavascriptInterface(new AppAndroid(activity));
        webView.setActivity(activity);
        this.url = url;
        // With an empty URL, nothing loads and the load-finished listener is not set.
        if (TextUtils.isEmpty(this.url)) return;
        webView.setUrl(url);
        webView.setOnSixRoomWebViewListener(new SixRoomWebView.OnSixRoomWebViewListener() {
            @Override
            public void onLoadingFinshUrl(WebView view, String url) {
                webView.setVisibility(VISIBLE);
            }
        });
    }

    public void reLoadUrl() {
        if (webView != null && !TextUtils.isEmpty(this.url)) {
            // Hidden until the load-finished callback from setData makes it visible again.
            webView.setVisibility(INVISIBLE);
            webView.setUrl(url);
        }
    }

    @Override
    public String getWebviewUrl() {
        return url;
    }

    public void addSocketListener() {
        if (businessable == null) {
            return;
        }
        ChatMsgSocket msgSocket = businessable.getChatSocket();
        if (msgSocket == null) {
            return;
        }
        // The listener is kept in a field so onDestory can remove the same instance.
        msgSocket.addAllMessageListener(socketListener = new AllMessageListener() {
            @Override
            public void onReceiveMessage(final int type, final String message) {
                // WebView calls must run on the UI thread, so each message is posted there before
                // it reaches the page.
                RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
                    @Override
                    public void doOnUIThread() {
                        if (webView == null) {
                            return;
                        }
                        webView.filterSocketSendToWebview(type, message);
                    }
                });
            }
        });
    }

    public void onDestory() {
        SixRoomWebView.clearWebViewCache();
        if (webView != null) {
            webView.destroy();
        }
        if (socketListener != null && businessable != null && businessable.getChatSocket() != null) {
            businessable.getChatSocket().removeAllMessageListener(socketListener);
        }
    }

    /**
     * Js调用接口
     */
    private final class AppAndroid extends DefaultWebviewJavascript {
        public AppAndroid(Activity activity) {
            super(activity, RankGameView.this);
        }

        @JavascriptInterface
        public void appSendSocket(String roomid, String type, String data) {
            if (RankGameView.this.activity == null || RankGameView.this.activity.isFinishing()) {
                return;
            }
            // An empty type, a literal pair of quotes or the text "null" is sent as an empty type.
            if (TextUtils.isEmpty(type) || "\"\"".equals(type) || "null".equals(type)) {
                type = "";
            }
            if (businessable == null || businessable.getChatSocket() == null) {
                return;
            }
            businessable.getChatSocket().sendWebActivityForRankGame(type, roomid);
        }
    }
}
