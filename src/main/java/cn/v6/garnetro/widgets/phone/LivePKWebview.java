/*
 * Hosts a room web page and exposes an object named appAndroid to its JavaScript. addSetting sets
 * an encrypted app-info user agent and registers that bridge. initLoadUrl stores the URL, chooses
 * the user agent, captures the user id and encpass, and then loads the page. Bridge calls read the
 * login uid and encpass, forward close and call-pk requests to the PKWebViewListener, and pass
 * socket sends to the room's chat socket. Any scroll is forced back to the origin.
 */
package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.socket.chat.ChatMsgSocket;
import cn.v6.garnetro.v6library.base.DefaultWebviewJavascript;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.socketcore.common.SocketUtil;
import cn.v6.garnetro.v6library.utils.AppInfoUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.BaseWebView;

public class LivePKWebview extends BaseWebView implements DefaultWebviewJavascript.OnWebviewUrlListener {

    private static final String TAG = LivePKWebview.class.getSimpleName();

    public LivePKWebview(Context context) {
        super(context);
    }

    public LivePKWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePKWebview(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
    }

    private String url;
    private String userId = null;
    /**
     * Null unless the page is on the streaming host and a non-empty value was stored, so
     * JavaScript on other pages always gets null from getEncpass.
     */
    private String encpass = null;
    private PKWebViewListener pkWebViewListener;
    private RoomActivityBusinessable roomActivityBusinessable;

    @Override
    public void addSetting() {
        // 设置js
        getSettings().setUserAgentString(SocketUtil
                .encryptContent(AppInfoUtils.getAppInfo()));
        addJavascriptInterface(new AppAndroid(), "appAndroid");
    }

    public void initLoadUrl(String url) {
        this.url = url;
        // applyUserAgent calls contains on the URL, so the URL passed in here must be non-null.
        applyUserAgent(getSettings());
        loadUserInfo();
        loadUrl(this.url);
    }

    private void loadUserInfo() {
        userId = UserInfoUtils.getUserBean() == null ? null : UserInfoUtils
                .getUserBean().getId();
        // The stored encpass is read only for http or https pages whose host matches exactly;
        // every other page gets null.
        encpass = isStreamingPage(url) ? Provider.readEncpass() : null;
        encpass = TextUtils.isEmpty(encpass) ? null : encpass;
    }

    /**
     * Parses the URL and compares its scheme and host case-insensitively. A URL that mentions the
     * host only in its path or query does not match.
     */
    private static boolean isStreamingPage(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        Uri uri = Uri.parse(pageUrl);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        return ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))
                && "www.streaming.example".equalsIgnoreCase(host);
    }

    private void applyUserAgent(WebSettings settings) {
        // This check matches the host text anywhere in the URL string.
        if (url.contains("www.streaming.example")) {
            settings.setUserAgentString(SocketUtil
                    .encryptContent(AppInfoUtils.getAppInfo()));
        } else {
            // For other pages the user agent is left as it currently is.
            settings.setUserAgentString(settings.getUserAgentString());
        }
    }

    @Override
    public String getWebviewUrl() {
        return url;
    }

    public PKWebViewListener getPkWebViewListener() {
        return pkWebViewListener;
    }

    public void setPkWebViewListener(PKWebViewListener pkWebViewListener) {
        this.pkWebViewListener = pkWebViewListener;
    }

    public void setRoomActivityBusinessable(RoomActivityBusinessable roomActivityBusinessable) {
        this.roomActivityBusinessable = roomActivityBusinessable;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    /**
     * 限定了webview的scroll
     */
    @Override
    public void scrollTo(int x, int y) {
        // Every scroll request is redirected to 0,0, so the page content never scrolls the view.
        super.scrollTo(0, 0);
    }

    public interface PKWebViewListener {
        void closeDialog();

        void callPk(String uid);
    }

    /**
     * Methods marked with JavascriptInterface are called on the WebView's JavaScript thread rather
     * than the main thread, so the listener callbacks arrive off the UI thread.
     */
    private final class AppAndroid {
        @JavascriptInterface
        public void closePkDialog() {
            if (null != pkWebViewListener) pkWebViewListener.closeDialog();

        }

        @JavascriptInterface
        public String getLoginUid() {
            // Logged at error level on every call.
            LogUtils.e(TAG, "getLoginUid");
            return UserInfoUtils.getLoginUID();
        }

        @JavascriptInterface
        public String getEncpass() {
            LogUtils.e(TAG, "getEncpass");
            return encpass;
        }

        @JavascriptInterface
        public void callPk(String uid) {
            if (null != pkWebViewListener) pkWebViewListener.callPk(uid);
        }

        @JavascriptInterface
        public void finish() {
            // Does the same thing as closePkDialog.
            if (null != pkWebViewListener) pkWebViewListener.closeDialog();
        }

        @JavascriptInterface
        public void appSendSocket(final String uid, final String type, String content) {
            // The request is dropped when no room has been set or the room has no chat socket. The
            // type is passed first and the uid second.
            if (roomActivityBusinessable == null) {
                return;
            }
            ChatMsgSocket chatMsgSocket = roomActivityBusinessable.getChatSocket();
            if (chatMsgSocket != null) {
                chatMsgSocket.sendWebActivity(type, uid);
            }
        }

    }
}
