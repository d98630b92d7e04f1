/*
 * Hosts an embedded WebView that shows a page passed in through Intent extras and links page
 * scripts to native screens and to a presenter. onCreate binds the views, reads the extras, builds
 * the presenter and asks it for storage permission. The WebView is created and loaded only after
 * that permission succeeds, through onGetStoragePermissionSucess or a granted permission result,
 * so webView stays null until then. Each navigation goes through handleUrl. Links on the start
 * page's host stay in the view, other http(s) links go to the system, and pay URLs are handled
 * separately. Pages on the start host get account data after each load, call back through the
 * JsCallJavaHelp object exposed as "android", and receive presenter results through the
 * RIWebViewView callbacks.
 */
package cn.v6.garnetro.v6library.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.v6.garnetro.v6library.R;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.constants.AppConstans;
import cn.v6.garnetro.v6library.interfaces.WebviewInterface;
import cn.v6.garnetro.v6library.presenter.RWebViewPresenter;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.routers.Routers;
import cn.v6.garnetro.v6library.socketcore.common.SocketUtil;
import cn.v6.garnetro.v6library.utils.AppInfoUtils;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.NetUtils;
import cn.v6.garnetro.v6library.utils.PackageInfoUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebviewActivity extends BaseFragmentActivity implements View.OnClickListener, WebviewInterface.RIWebViewView {

    MyLoadingProrgessBar progressBar;
    FrameLayout webViewLayout;
    FrameLayout noNetworkLayout;
    TextView titleView;

    private boolean pageLoaded = false;
    private String title = "";
    /**
     * Start URL from the extras. isStartHost compares every page against its host, and onKeyDown
     * checks its text. When it is null or empty, loadUrlWithNetworkCheck takes its failure branch.
     */
    private String url;

    private TextView closeButton;
    private TextView leftButton;
    /**
     * Created lazily in initWebView and set back to null in onDestroy, so presenter callbacks
     * check it for null before use.
     */
    WebView webView;
    private WebSettings webSettings;
    private JsCallJavaHelp jsCallJavaHelp;
    /**
     * alias and balance are not used for loading; they are only forwarded to pages through
     * buildEncpassJson.
     */
    private String alias;
    private String balance;
    WebviewInterface.RIWebViewPresenter presenter;
    /**
     * These three extras are passed unchanged to presenter.loadDataFromWeb for every bridge
     * request.
     */
    String fromModule;
    String pageId;
    String watchId;

    /**
     * Launches for a result without the tracking extras, so fromModule, pageId and watchId later
     * read as null.
     */
    public static void startWebViewActivity(Activity context, String title, String url, String alias, String balance, int requestCodeFor) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("alias", alias);
        intent.putExtra("balance", balance);
        context.startActivityForResult(intent, requestCodeFor);
    }

    public static void startWebViewActivity(Activity context, String title, String url, String alias, String balance, int requestCodeFor, String fromModule, String pageId, String watchId) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("alias", alias);
        intent.putExtra("balance", balance);
        // The key is written "fromMoudle" here and in readIntentExtras; the two must stay
        // identical or fromModule reads null.
        intent.putExtra("fromMoudle", fromModule);
        intent.putExtra("pageId", pageId);
        intent.putExtra("watchId", watchId);
        context.startActivityForResult(intent, requestCodeFor);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, whose findViewById calls need it, and init runs
        // after because initData writes titleView.
        setContentView(R.layout.activity_webview);
        initViews();
        init();
    }

    private void initViews() {
        progressBar = (MyLoadingProrgessBar) findViewById(R.id.pb_home_web);
        webViewLayout = (FrameLayout) findViewById(R.id.fl_webview_layout);
        noNetworkLayout = (FrameLayout) findViewById(R.id.rl_home_page_web_no_network);
        titleView = (TextView) findViewById(R.id.titlebar_title);
        closeButton = (TextView) findViewById(R.id.titlebar_close);
        leftButton = (TextView) findViewById(R.id.titlebar_left);
        noNetworkLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
    }

    protected void init() {
        // Extras come first because initData reads title, and the presenter must exist before
        // initData calls checkStoragePermission.
        readIntentExtras();
        initPresenter();
        initData();
    }

    @TargetApi(18)
    private void initPresenter() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // The activity is passed as both context and view, so the presenter's results arrive
        // through the RIWebViewView methods below.
        presenter = new RWebViewPresenter(this, this);
    }

    private void readIntentExtras() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        alias = getIntent().getStringExtra("alias");
        balance = getIntent().getStringExtra("balance");
        fromModule = getIntent().getStringExtra("fromMoudle");
        pageId = getIntent().getStringExtra("pageId");
        watchId = getIntent().getStringExtra("watchId");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        // Registration with WebViewActivityManager is paired with the remove call at the end of
        // onDestroy.
        WebViewActivityManager.add(this);
        if (TextUtils.isEmpty(title)) {
            titleView.setText(getResources().getString(R.string.app_name));
        } else {
            titleView.setText(title);
        }

        // The bridge object must exist before initWebView registers it with the view.
        jsCallJavaHelp = new JsCallJavaHelp();
        // Nothing is loaded here; the WebView is built only when the presenter reports success or
        // a permission request returns granted.
        presenter.checkStoragePermission(true);

    }


    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        webView = new WebView(this);
        // The view is added in code, so onDestroy can detach it with removeAllViews before
        // destroying it.
        webViewLayout.addView(webView);

        webSettings = webView.getSettings();
        // Below KitKat, images stay blocked until the first page finishes, when onPageLoaded turns
        // them on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Pages see the app info plus "|app_android", passed through SocketUtil.encryptContent,
        // instead of the default user agent.
        webSettings.setUserAgentString(SocketUtil.encryptContent(AppInfoUtils.getAppInfo() + "|app_android"));
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSaveFormData(true);
        String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
        System.out.println("WebviewActivity.setWebView " + cacheDirPath);
        webSettings.setAppCacheEnabled(false);
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        webSettings.setAppCachePath(cacheDirPath);
        // Pages reach the bridge as window.android. It must be added before loadUrl, because an
        // added interface appears only from the next page load on.
        webView.addJavascriptInterface(jsCallJavaHelp, "android");

        webView.requestFocus();
        // Both clients are installed before the first load, so its finish and error events are
        // handled.
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());

        loadUrlWithNetworkCheck();
    }

    /**
     * Shows one of three states: offline gives the placeholder, an empty URL gives the placeholder
     * plus a failure toast, and otherwise the progress bar shows while the WebView stays hidden
     * until onPageLoaded reveals it.
     */
    private void loadUrlWithNetworkCheck() {
        if (!NetUtils.isConnectedAndToast(this)) {
            ToastUtils.showToast("请检查网络连接");
            webViewLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(url)) {
            progressBar.setVisibility(View.VISIBLE);
            webViewLayout.setVisibility(View.GONE);
            webView.loadUrl(url);
        } else {
            webViewLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            ToastUtils.showToast("加载失败");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == noNetworkLayout) {
            loadUrlWithNetworkCheck();
        } else if (v == closeButton) {
            finish();
        } else if (v == leftButton) {
            if (webView != null && webView.canGoBack()) {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached from its parent before destroy, and the field is nulled so later
        // presenter callbacks skip it.
        if (webViewLayout != null) {
            webViewLayout.removeAllViews();
        }
        if (webView != null) {
            webView.clearCache(true);
            webView.clearFormData();
            webView.destroy();
            webView = null;
        }
        WebViewActivityManager.remove(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, whatever the requestCode; on denial the WebView is
        // never created and the screen keeps only its title bar.
        if (grantResults != null && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initWebView();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the presenter.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onGetStoragePermissionSucess() {
        initWebView();
    }

    @Override
    public void hideLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadWebUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void loadDataFromWebOK(String content) {
        if (webView != null && !TextUtils.isEmpty(content)) {
            // JSONObject.quote turns content into a JS string literal, so {"a":1} runs as
            // getData("{\"a\":1}"). An empty content or a missing view only shows a toast.
            webView.loadUrl("javascript:getData(" + JSONObject.quote(content) + ")");
        } else {
            ToastUtils.showToast("请求失败，稍后重试");
        }
    }


    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void loadDataFromWebError(int error) {
        showErrorToast(error);
    }

    @Override
    public void getWeChatOk(String url, String action) {
        // A non-empty url clears both pay flags, so handleUrl accepts pay URLs again and back
        // navigates normally; the url itself is only logged.
        if (!TextUtils.isEmpty(url)) {
            isBackPressed = false;
            tenpayLoading = false;
            LogUtils.e("WebviewActivity", "重新打开新的webview   url:" + url);
        }
    }

    @Override
    public void handleErrorInfo(String error, String msg) {
        handleErrorResult(error, msg, this);
    }

    @Override
    public void loadAlipayError(String error) {
    }

    @Override
    public void loadAlipayResult(String result) {
    }

    /**
     * Set by the back key while history exists; while true, handleUrl ignores pay URLs. Only
     * getWeChatOk clears it.
     */
    private boolean isBackPressed = false;
    /**
     * Set when a pay page is loaded with the Referer header; while true, the back key closes the
     * screen instead of going back.
     */
    private boolean tenpayLoading = false;

    // WeChat pay pages are opened in WeChat or loaded with a Referer header; other http(s) links load here, with the
    // JS bridge, only on the start page's host, and open in the browser elsewhere
    private void handleUrl(WebView view, String url) {
        // For a URL without the pay host, only http(s) is handled; other schemes are dropped
        // because shouldOverrideUrlLoading already returned true.
        if (url == null || !url.contains("wx.tenpay.com")) {
            if (url != null && (url.startsWith("https://") || url.startsWith("http://"))) {
                // The host compare ignores case, so a link to host "A" stays in the view when the
                // start URL's host is "a".
                if (isStartHost(url)) {
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        } else {
            if (!isBackPressed) {

                // The pay app is looked up by package name; if it is absent, a toast is shown and
                // nothing loads.
                if (!PackageInfoUtils.isAppInstalled(WebviewActivity.this, "com.tencent.mm")) {
                    ToastUtils.showToast("请安装微信！");
                    return;
                }
                try {
                    if (url.startsWith("weixin://wap/pay?")) {
                        LogUtils.e("WebviewActivity", "----weixin--01--");
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        // startActivity throws when no app handles the URL; the catch below turns
                        // that into a toast.
                        startActivity(intent);
                    } else if (url.startsWith("tel:")) {
                        LogUtils.e("WebviewActivity", "----weixin--H5打开电话--");
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                    } else {
                        // The flag is set before loading, so a back press during the pay page
                        // finishes the activity.
                        tenpayLoading = true;
                        LogUtils.e("WebviewActivity", "----weixin--02--");
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        extraHeaders.put("Referer", "http://pay.example");
                        view.loadUrl(url, extraHeaders);
                    }
                } catch (Exception e) {
                    ToastUtils.showToast("请安装微信最新版！");
                    return;
                }

            }
        }
    }

    /**
     * Runs after every finished page, not only the first, so the JSON is pushed again on each
     * reload or in-host navigation.
     */
    private void onPageLoaded(WebView view) {
        pageLoaded = true;
        progressBar.setVisibility(View.GONE);
        webViewLayout.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);
        setTitleText(view.getTitle());
        if (!webSettings.getLoadsImagesAutomatically()) {
            webSettings.setLoadsImagesAutomatically(true);
        }
        if (webView != null && isStartHost(view.getUrl())) {
            // getencpass receives the JSON text as a single string argument, and only pages on the
            // start URL's host get it.
            webView.loadUrl("javascript:getencpass('" + buildEncpassJson() + "')");
        }
    }

    /**
     * Returns false when either URL is null or the start URL has no host, so a hostless page such
     * as a data: URL never matches.
     */
    private boolean isStartHost(String pageUrl) {
        if (pageUrl == null || url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    private String buildEncpassJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null alias or balance leaves
            // "account" or "balance" out of the text.
            jsonObject.put("encpass", Provider.readEncpass());
            jsonObject.put("ua", AppConstans.WEB_USERAGENT);
            jsonObject.put("account", alias);
            jsonObject.put("balance", balance);
            jsonObject.put("type", "app_android");
        } catch (JSONException e) {
            // On an exception the fields added so far are still returned.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private void setTitleText(String title) {
        // An empty page title keeps the previous text, so a page without a title leaves the extras
        // title or the app name.
        if (!TextUtils.isEmpty(title) && titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checks run in order: a start URL containing "myReal" always closes the screen. With
        // history, landscape only rotates, a pay page closes the screen and otherwise the view
        // goes back. Without history the screen closes. Every back press is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (url != null && url.contains("myReal")) {
                finish();
                return true;
            }
            if (webView != null && webView.canGoBack()) {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    return true;
                }
                // This mark stays set after a normal back step too, blocking pay URLs until
                // getWeChatOk clears it.
                isBackPressed = true;
                // going back from a WeChat pay page closes the screen
                if (tenpayLoading) {
                    finish();
                    return true;
                }
                webView.goBack();
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Both overloads return true, so the WebView never follows a navigation itself; handleUrl
     * decides each one.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.d("WebviewActivity", "----shouldOverrideUrlLoading---01--" + WebviewActivity.this.url);
            if (!WebviewActivity.this.url.startsWith("https")) {
                WebviewActivity.this.url.startsWith("http");
            }
            handleUrl(view, url);
            return true;
        }

        /**
         * Newer systems call this request overload and older ones the string one; both reach
         * handleUrl.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            LogUtils.d("WebviewActivity", "----shouldOverrideUrlLoading---02--" + WebviewActivity.this.url);
            handleUrl(view, request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.d("WebviewActivity", "----onPageFinished-----");
            onPageLoaded(view);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Subresource failures such as one broken image are ignored; only a main-frame failure
            // swaps in the placeholder.
            if (!request.isForMainFrame()) {
                return;
            }
            progressBar.setVisibility(View.GONE);
            webViewLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Returning false from onJsAlert lets the default dialog show after the message is logged.
     * Returning true from onShowFileChooser leaves the presenter in charge of answering
     * filePathCallback.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            LogUtils.e("WebviewActivity", "--------JS回调--------" + message);
            return false;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            presenter.onShowFileChooser(filePathCallback);
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, final String title) {
            super.onReceivedTitle(view, title);
            LogUtils.i("WebviewActivity", "webviewTitle:" + title);
            // A title can arrive before the page finishes; onPageLoaded later sets it again from
            // the same document.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setTitleText(title);
                }
            });
        }
    }


    /**
     * Bridge methods are called from a WebView background thread, so each method that touches
     * views or the presenter posts its work with runOnUiThread.
     */
    public class JsCallJavaHelp {

        @JavascriptInterface
        public void clearCache() {
            LogUtils.e("WebviewActivity", "----js回调-----clearCache-----");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clears the resource cache, then runs localStorage.clear() inside the current
                    // page.
                    webView.clearCache(true);
                    webView.loadUrl("javascript:localStorage.clear()");
                }
            });
        }

        @JavascriptInterface
        public void handleFinish() {
            LogUtils.e("WebviewActivity", "handleFinish:");
            finish();
        }

        @JavascriptInterface
        public void toBindPhone() {
            LogUtils.e("WebviewActivity", "toBindPhone:");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Sends code "406" with a message down the same path the activity uses for
                    // server errors.
                    HandleErrorUtils.handleErrorResult("406", "请绑定手机号", WebviewActivity.this);
                }
            });
        }

        @JavascriptInterface
        public void toLogin() {
            LogUtils.e("WebviewActivity", "toLogin:");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The runnable may run after the screen starts closing, so login is not opened
                    // then.
                    if (WebviewActivity.this.isFinishing()) {
                        return;
                    }
                    Routers.routeActivity(WebviewActivity.this, Routers.Action.ACTION_LOGIN_ACTIVITY, null);
                }
            });
        }

        @JavascriptInterface
        public void sendNetFromWeb(final String json) {
            LogUtils.e("WebviewActivity", "网络请求   web传过来的json:" + json);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The reply comes back as loadDataFromWebOK, which calls the page's getData,
                    // or as loadDataFromWebError.
                    presenter.loadDataFromWeb(json, fromModule, pageId, watchId);
                }
            });
        }

        @JavascriptInterface
        public void toMypage(final String uid) {
            LogUtils.e("WebviewActivity", "toMypage: uid:" + uid);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty uid is ignored; the page is opened with from set to "1".
                    if (!TextUtils.isEmpty(uid)) {
                        Intent intent = new Intent();
                        intent.setAction(Routers.Action.ACTION_RADIO_RMY_PAGE);
                        intent.putExtra("uid", uid);
                        intent.putExtra("from", "1");
                        Routers.routeActivity(WebviewActivity.this, intent);
                    }
                }
            });
        }

        @JavascriptInterface
        public void toRadioRoom(final String rid, final String uid, final String typeId) {
            LogUtils.e("WebviewActivity", "toRadioRoom: rid:" + rid + "|uid:" + uid + "|typeId:" + typeId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // All three values must be non-empty. For example, typeId "201" sets the
                    // send-order flag to "1", and any other value sets "0".
                    if (!TextUtils.isEmpty(rid) && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(typeId)) {
                        SimpleRoomBean bean = new SimpleRoomBean();
                        bean.setTplType(String.valueOf(typeId));
                        bean.setUid(uid);
                        bean.setIsSendOrderType("201".equals(typeId) ? "1" : "0");
                        IntentUtils.gotoRoomForOutsideRoom(mActivity, bean);
                    }
                }
            });
        }

    }

}
