/*
 * Extends BaseWebView with a custom user agent, no caching, JS alerts shown as native dialogs and
 * a load-finished callback. When a DefaultWebviewJavascript is set, socket messages can be
 * forwarded into the page by calling its JS function socketMessageFromApp.
 * filterSocketSendToWebview and delaySendSocketMessageToH5 forward only those socket types listed
 * by that interface, while sendSocketMessageToH5 forwards without checking. Each message is
 * escaped into a quoted JS string before it is put into the javascript: URL.
 */
package cn.v6.garnetro.widgets.phone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.v6.garnetro.v6library.base.DefaultWebviewJavascript;
import cn.v6.garnetro.v6library.base.SixRoomWebviewJavascript;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.socketcore.common.SocketUtil;
import cn.v6.garnetro.v6library.utils.AppInfoUtils;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.widget.BaseWebView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SixRoomWebView extends BaseWebView {

    private String url;
    private OnSixRoomWebViewListener listener;//页面加载完成的回调
    /**
     * showDialog dereferences this field, so setActivity or the deprecated setJavascriptInterface
     * must set it before the page raises an alert.
     */
    private Activity activity;//用于弹出js alert提示框
    private DialogUtils dialogUtils;//用于创建js alert提示框
    private Dialog dialog; // 用于提示用户的
    private DefaultWebviewJavascript defaultJavascript;//webview拦截脚本，传入webview则支持监听对应的socketType,消息可通过调用sendSocketMessageToH5进行转发
    private SixRoomWebviewJavascript javascript;//已废弃

    public SixRoomWebView(Context context) {
        super(context);
    }

    public SixRoomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SixRoomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addSetting() {
        // Sets the user agent to SocketUtil.encryptContent of the app info. LOAD_NO_CACHE makes
        // every load fetch from the network.
        WebSettings mWebSettings = this.getSettings();
        //设置用户代理
        mWebSettings.setUserAgentString(SocketUtil.encryptContent(AppInfoUtils.getAppInfo()));
        //设置缓存策略
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.setWebViewClient(new MiniGameWebViewClient());
        this.setWebChromeClient(new MWebChromeClient());
    }

    public void setJavascriptInterface(DefaultWebviewJavascript javascriptInterface) {
        this.defaultJavascript = javascriptInterface;
        // This object is exposed to page scripts under the name "appAndroid". Its socket type list
        // drives the filtering below.
        this.addJavascriptInterface(javascriptInterface, "appAndroid");
    }
    @Deprecated
    public void setJavascriptInterface(OnSixRoomWebviewJavascriptListener listener) {
        this.activity = listener.getActivity();
        javascript = new SixRoomWebviewJavascript(listener);
        this.addJavascriptInterface(javascript, "appAndroid");
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
            // The user agent is chosen before loadUrl so that the request uses it. A null or empty
            // url is ignored and the previous url is kept.
            applyUserAgent(this.getSettings(), url);
            this.loadUrl(url);
        }
    }

    private void applyUserAgent(WebSettings webSettings, String url){
        // URLs containing "v.6.cn" get the encrypted app-info agent, and any other URL keeps the
        // agent that is currently set.
        if (url.contains("v.6.cn")) {
            webSettings.setUserAgentString(SocketUtil.encryptContent(AppInfoUtils.getAppInfo()));
        }else {
            webSettings.setUserAgentString(webSettings.getUserAgentString());//保持当前的UA
        }
    }

    public void filterSocketSendToWebview(int socketType,String socketMsgInfo){
        if (null == defaultJavascript) {
            return ;
        }
        if (null == defaultJavascript.getSocketTypeIds()) {
            return;
        }
        // Ids are held as strings, so the int is turned into text before the check: type 123
        // matches only the entry "123".
        if (defaultJavascript.getSocketTypeIds().contains(socketType + "")) {//滤出对应的socketType
            sendSocketMessageToH5(socketMsgInfo);
        }
    }

    private void showDialog(String message) {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils(activity);
        }
        if (!activity.isFinishing()) {
            dialog = dialogUtils.createDiaglog(message);
            dialog.show();
        }
    }

    public void setOnSixRoomWebViewListener(OnSixRoomWebViewListener listener) {
        this.listener = listener;
    }

    public void sendSocketMessageToH5(final String message){
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<String>() {
            @Override
            public void doOnUIThread() {
                // The work runs on the UI thread through RxSchedulersUtil, because WebView calls
                // must be made there.
                loadUrl("javascript:socketMessageFromApp(" + toJsStringLiteral(message) + ")");
            }
        });
    }

    /**
     * 延时500毫秒将已注册socketType的消息发送给H5
     * @param socketType
     * @param socketMsgInfo
     */
    @SuppressLint("CheckResult")
    public boolean delaySendSocketMessageToH5(int socketType, final String socketMsgInfo){
        // Returns true only when the type is registered and a send was scheduled. The timer fires
        // once after 500 ms and observeOn moves delivery to the main thread, where loadUrl is
        // called.
        if (null != defaultJavascript && null != defaultJavascript.getSocketTypeIds() && !defaultJavascript.getSocketTypeIds().isEmpty() && defaultJavascript.getSocketTypeIds().contains(socketType + "")) {//滤出对应的socketType
            Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    sendMessage(aLong);
                }

                public void sendMessage(Long aLong) {
                    loadUrl("javascript:socketMessageFromApp(" + toJsStringLiteral(socketMsgInfo) + ")");
                }
            });

            return true;
        }
        return false;
    }

    private static String toJsStringLiteral(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 16);
        sb.append('\'');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == ' ' || c == ',' || c == '.' || c == '_' || c == '-') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    public List<String> getRegisterSocketIds() {
        if (null == defaultJavascript) {
            return null;
        }

        return defaultJavascript.getSocketTypeIds();
    }

    class MiniGameWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the url here keeps every link navigation inside this
            // WebView.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    private class MWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Returning true replaces the default alert UI, and result.confirm() is called right
            // away, so the page script continues without waiting for the dialog to close.
            showDialog(message);
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The listener is called whenever progress reaches 100, with the view's current URL
            // rather than the url field.
            if (100 == newProgress) {
                if (null == listener) {
                    return;
                }
                listener.onLoadingFinshUrl(view, view.getUrl());
            }
        }
    }

    public interface OnSixRoomWebViewListener {
        void onLoadingFinshUrl(WebView view, String url);
    }
}
