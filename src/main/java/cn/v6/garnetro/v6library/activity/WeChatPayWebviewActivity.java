package cn.v6.garnetro.v6library.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import cn.v6.garnetro.v6library.constants.AppConstans;
import cn.v6.garnetro.v6library.interfaces.WebviewInterface;
import cn.v6.garnetro.v6library.presenter.RWebViewPresenter;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.NetUtils;
import cn.v6.garnetro.v6library.utils.PackageInfoUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义webview为了方便和自身app的所有链接和数据交互
 *
 */
public class WeChatPayWebviewActivity extends BaseFragmentActivity implements
        View.OnClickListener, WebviewInterface.RIWebViewView {

    /**
     * Starting URL, also the reference host for isTrustedPage; when it is empty, loading shows the
     * retry layout and no page counts as trusted.
     */
    private String url;

    private WeChatPayWebviewActivity.JsCallJavaHelp jsCallJavaHelp;
    private boolean pageLoaded = false;
    private String pageTitle = "";
    WebviewInterface.RIWebViewPresenter presenter;


    String fromModule;
    String pageId;

    /**
     * Sent to the page as account and balance by buildJsonParams; null when the caller gave no
     * such extras.
     */
    private String alias;
    private String balance;

    MyLoadingProrgessBar progressBar;
    FrameLayout webViewLayout;
    FrameLayout noNetworkLayout;
    TextView titleView;
    private TextView closeButton;
    private TextView leftButton;

    WebView webView;
    private WebSettings webSettings;
    /**
     * Set by the back key just before goBack and cleared when a page finishes; while it is set,
     * handleOverrideUrl drops navigations.
     */
    private boolean backPressed = false;
    /**
     * Set once handleOverrideUrl loads a link inside the view; from then on the back key closes
     * the activity instead of stepping back, until getWeChatOk clears it.
     */
    private boolean loadingInWebView=false;

    private String[] permissions = new String[]{
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Only title and url are set here, so alias, balance, fromMoudle and pageId read later are
     * null for pages opened this way.
     */
    public static void startWebViewActivity(Activity context, String title, String url, int requestCode) {
        Intent intent = new Intent(context, WeChatPayWebviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before init, because initData writes to the title view.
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
        readIntentExtras();
        // The presenter is built before initData, which calls it for the permission check.
        initPresenter();
        initData();
    }

    private void initPresenter() {
        presenter = new RWebViewPresenter(this, this);
    }

    private void readIntentExtras() {
        pageTitle = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        alias = getIntent().getStringExtra("alias");
        balance = getIntent().getStringExtra("balance");
        // The extra key is spelled fromMoudle, and callers must use that exact key.
        fromModule = getIntent().getStringExtra("fromMoudle");
        pageId = getIntent().getStringExtra("pageId");
    }

    private void initData() {
        if (TextUtils.isEmpty(pageTitle)) {
            titleView.setText(getResources().getString(R.string.app_name));
        } else {
            titleView.setText(pageTitle);
        }

        // The bridge object is built before the permission check so it exists when initWebView
        // registers it.
        jsCallJavaHelp = new JsCallJavaHelp();
        // Loading resumes in onGetStoragePermissionSucess or onRequestPermissionsResult.
        presenter.checkStoragePermission(true);
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // Created in code and added to the container; onDestroy removes it again and destroys it.
        webView = new WebView(this);
        webViewLayout.addView(webView);
        webSettings = webView.getSettings();
        // 如果是android 4.4及其以上的版本默认加载图片如果不是（4.4以下），可以使用api设置图片加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // The whole user agent string is replaced, not appended to.
        webSettings.setUserAgentString("app_android");
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 有时候网页需要自己显示一些广告弹窗等，系统默认是不允许的，下面这个属性就是允许在webview中有弹出框
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSaveFormData(true);

        String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
        System.out.println("WebviewActivity.setWebView " + cacheDirPath);
        //设置  Application Caches 缓存目录
        webSettings.setAppCacheEnabled(false);
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024); // 8MB
        webSettings.setAppCachePath(cacheDirPath);

        // Page script reaches JsCallJavaHelp as window.android; from API 17 only its
        // @JavascriptInterface methods are callable.
        webView.addJavascriptInterface(jsCallJavaHelp, "android");
        webView.requestFocus();
        // Both clients are set before loadWebPage, so redirects and the finish of the first load
        // pass through them.
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        loadWebPage();
    }

    private void loadWebPage() {
        // When offline, the view and progress bar are hidden and the retry layout shown; tapping
        // it calls loadWebPage again.
        if (!NetUtils.isConnectedAndToast(this)) {
            ToastUtils.showToast("请检查网络连接");
            webViewLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            // An empty url shows the same retry layout, with a failure toast instead.
            if (!TextUtils.isEmpty(url)) {
                progressBar.setVisibility(View.VISIBLE);
                // The web layout stays hidden until onPageLoaded shows it.
                webViewLayout.setVisibility(View.GONE);
                loadUrlWithReferer();
            } else {
                webViewLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                noNetworkLayout.setVisibility(View.VISIBLE);
                ToastUtils.showToast("加载失败");
            }
        }
    }

    private void loadUrlWithReferer() {
        Map<String, String> extraHeaders = new HashMap<String, String>();
        // Every in-view load, here and in handleOverrideUrl, sends the same fixed Referer.
        extraHeaders.put("Referer", "http://pay.sample-shop.example");
        webView.loadUrl(url, extraHeaders);
    }

    @Override
    public void onClick(View v) {
        // The retry layout reloads, the close button always finishes, and the left button steps
        // back through history or finishes when there is none.
        if (v == noNetworkLayout) {
            loadWebPage();
        } else if (v == closeButton) {
            finish();
        } else if (v == leftButton) {
            if (webView != null) {
                if (webView.canGoBack()) {
                    // Unlike the back key, the left button switches landscape to portrait and
                    // still goes back in the same tap.
                    if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    webView.goBack();
                } else {
                    finish();
                }
            } else {
                finish();
            }

        }
    }

    @Override
    protected void onDestroy() {
        // The view is detached from its container before destroy; clearCache(true) also removes
        // disk cache files.
        super.onDestroy();
        if (webViewLayout != null) {
            webViewLayout.removeAllViews();
        }
        if (this.webView != null) {
            webView.clearCache(true);
            webView.clearFormData();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, whatever the request code; on a denial no WebView is
        // built and nothing loads.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initWebView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter sees every result first; request 101 is the pay intent from
        // handleOverrideUrl, and returning from it closes this page whatever the result code.
        presenter.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("WeChatPayWebviewActivity", "-------onActivityResult------" + requestCode);
        if (requestCode == 101) {
            this.finish();
        }
    }

    @Override
    public void loadDataFromWebOK(String resultJson) {
        if (webView != null && !TextUtils.isEmpty(resultJson)) {
            // JSONObject.quote wraps the text in double quotes and escapes it, so a"b arrives at
            // getData as the single string literal "a\"b".
            webView.loadUrl("javascript:getData(" + JSONObject.quote(resultJson) + ")");
        } else {
            ToastUtils.showToast("请求失败，稍后重试");
        }
    }

    @Override
    public void loadAlipayResult(String resultJson) {
    }

    @Override
    public void loadWebUrl(String postUrl) {
    }

    @Override
    public void loadDataFromWebError(int code) {
        showErrorToast(code);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void handleErrorInfo(String errCode, String errMsg) {
        handleErrorResult(errCode, errMsg, this);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void loadAlipayError(String code) {

    }

    @Override
    public void getWeChatOk(String data, String alias) {
        // Non-empty data resets both flags, so link handling and the back key behave as on a fresh
        // page.
        if (!TextUtils.isEmpty(data)) {
            backPressed = false;
            loadingInWebView=false;
            LogUtils.e("WeChatPayWebviewActivity", "重新打开新的webview   url:" + data);
        }
    }

    @Override
    public void onGetStoragePermissionSucess() {
        initWebView();
    }


    /**
     * Both overloads pass every navigation to handleOverrideUrl and return true, so the WebView
     * never follows a link by itself.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.d("WeChatPayWebviewActivity", "----shouldOverrideUrlLoading---01--" + WeChatPayWebviewActivity.this.url);
            if (!WeChatPayWebviewActivity.this.url.startsWith("https")) {
                WeChatPayWebviewActivity.this.url.startsWith("http");
            }
            handleOverrideUrl(view, url);
            return true;
        }

        /**
         * The API 21+ form supplies a request object; its URL goes through the same handling.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            LogUtils.d("WeChatPayWebviewActivity", "----shouldOverrideUrlLoading---02--" + WeChatPayWebviewActivity.this.url);
            handleOverrideUrl(view, request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.d("WeChatPayWebviewActivity", "----onPageFinished-----");
            // Finishing a load clears backPressed, so links are handled again after a back step.
            backPressed = false;
            onPageLoaded(view);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // On API 21+ failed sub-resources such as images are ignored; only a main-frame error
            // switches to the retry layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !request.isForMainFrame()) {
                return;
            }
            progressBar.setVisibility(View.GONE);
            webViewLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 处理微信支付、电话及普通页面跳转
     */
    private void handleOverrideUrl(WebView webView, String url) {
        // Navigations caused by going back are dropped, not loaded.
        if (backPressed) {
            return;
        }
        // This check runs before any branch, so without that package installed even plain and tel:
        // links are not loaded.
        boolean isInstall = PackageInfoUtils.isAppInstalled(this, "com.tencent.mm");
        if (!isInstall) {
            ToastUtils.showToast("请安装微信！");
            return;
        }
        try {
            // Pay links open the outside app with request code 101, and onActivityResult closes
            // this page when it returns.
            if (url.startsWith("weixin://wap/pay?")) {
                LogUtils.e("WeChatPayWebviewActivity", "----weixin--01--");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                startActivityForResult(intent, 101);
            }else if(url.startsWith("tel:")){
				LogUtils.e("WeChatPayWebviewActivity", "----weixin--H5打开电话--");
				Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
				startActivity(intent);
			}
		 else {
                // Plain links load inside this view and set loadingInWebView, so a later back
                // press closes the activity.
                loadingInWebView=true;
                LogUtils.e("WeChatPayWebviewActivity", "----weixin--02--");
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", "http://pay.sample-shop.example");
                webView.loadUrl(url, extraHeaders);
            }
        } catch (Exception e) {
            ToastUtils.showToast("请安装微信最新版！");
        }
    }


    private void onPageLoaded(WebView view) {
        pageLoaded = true;
        progressBar.setVisibility(View.GONE);
        webViewLayout.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);
        setTitleText(view.getTitle());
        // This switches on the images held back below KitKat.
        if (!webSettings.getLoadsImagesAutomatically()) {
            webSettings.setLoadsImagesAutomatically(true);
        }
        // Account data reaches only pages on the starting host, passed inside single quotes to
        // getencpass.
        if (webView != null && isTrustedPage(view.getUrl())) {
            LogUtils.i("充值", "" + buildJsonParams());
            webView.loadUrl("javascript:getencpass('" + buildJsonParams() + "')");
        }
    }

    /**
     * Hosts are compared ignoring letter case, so scheme and path may differ but a different
     * subdomain fails; an empty URL or missing host gives false.
     */
    private boolean isTrustedPage(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    /**
     * org.json drops a key whose value is null, so missing alias or balance extras leave account
     * or balance out; a JSONException keeps only the fields already put.
     */
    private String buildJsonParams() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("encpass", Provider.readEncpass());
            obj.put("ua", AppConstans.WEB_USERAGENT);
            obj.put("account", alias);
            obj.put("balance", balance);
            obj.put("type", "app_android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            LogUtils.e("WeChatPayWebviewActivity", "--------JS回调--------" + message);
            // Returning false lets the WebView show its default alert dialog.
            return false;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView the callback will be answered, so the presenter
            // owns it from here.
            presenter.onShowFileChooser(filePathCallback);
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, final String title) {
            super.onReceivedTitle(view, title);
            LogUtils.i("WeChatPayWebviewActivity", "webviewTitle:" + title);
            // The title is set on the UI thread; setTitleText ignores empty titles.
            WeChatPayWebviewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setTitleText(title);
                }
            });

        }

    }

    /**
     * Empty text keeps the current title, so the intent title or app name stays until a page
     * supplies one.
     */
    private void setTitleText(String text) {
        if (!TextUtils.isEmpty(text) && titleView != null) {
            titleView.setText(text);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key order: in landscape only rotate to portrait; otherwise mark backPressed, then
        // finish if a link was loaded in-view, else go back; with no history or no WebView,
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null) {
                if (webView.canGoBack()) {
                    if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        return true;
                    }
                    backPressed = true;
                    if(loadingInWebView){
                    	finish();
                    	return true;
                    }
                    webView.goBack();
                    return true;
                } else {
                    finish();
                    return true;
                }
            } else {
                finish();
                return true;
            }
        }
        // Keys other than back go to the superclass.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bridge methods run on a WebView background thread, so each posts to the UI thread and checks
     * the current page's host there before acting.
     */
    public class JsCallJavaHelp {

        @JavascriptInterface
        public void clearCache() {
            LogUtils.e("WeChatPayWebviewActivity", "----js回调-----clearCache-----");
            WeChatPayWebviewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView == null || !isTrustedPage(webView.getUrl())) {
                        return;
                    }
                    webView.clearCache(true);
                    // Page localStorage is cleared by script, after the HTTP cache.
                    webView.loadUrl("javascript:localStorage.clear()");
                }
            });
        }

        /**
         * 网络请求
         */
        @JavascriptInterface
        public void sendNetFromWeb(final String json) {
            LogUtils.e("WeChatPayWebviewActivity", "网络请求   web传过来的json:" + json);
            WeChatPayWebviewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView == null || !isTrustedPage(webView.getUrl())) {
                        return;
                    }
                    // The page's raw JSON is passed on with fromModule, pageId and an empty last
                    // argument.
                    presenter.loadDataFromWeb(json, fromModule, pageId, "");
                }
            });

        }

        @JavascriptInterface
        public void handleFinish() {
            LogUtils.e("WeChatPayWebviewActivity", "handleFinish:");
            WeChatPayWebviewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a page on the starting host can close the activity.
                    if (webView != null && isTrustedPage(webView.getUrl())) {
                        finish();
                    }
                }
            });
        }

    }
}
