package cn.v6.garnetro.v6library.base;

import android.annotation.SuppressLint;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.v6.garnetro.v6library.utils.AppInfoUtils;
import cn.v6.garnetro.v6library.utils.DialogUtils;

/**
 * Base of the screens that show one H5 page (eventUrl) in mWebView: the web settings the app's
 * pages need, page alerts as the app's dialogs, and reload for the subclass.
 */
public abstract class BaseWebviewActivity extends BaseFragmentActivity {

    protected WebView mWebView;
    protected String eventUrl;

    /** Shows page alerts as the app's message dialog. */
    protected WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (!isFinishing()) {
                new DialogUtils(BaseWebviewActivity.this).createDiaglog(message).show();
            }
            result.confirm();
            return true;
        }
    };

    /** Loads the page again. */
    protected abstract void reload();

    @SuppressLint("SetJavaScriptEnabled")
    protected void setWebViewAttribute() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUserAgentString(settings.getUserAgentString() + "|" + AppInfoUtils.getAppInfo() + "|app_android");
    }
}
