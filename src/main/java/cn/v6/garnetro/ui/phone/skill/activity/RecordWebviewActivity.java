/*
 * Hosts a web page in a WebView and bridges it to native screens, dialogs, payments and network
 * requests. onCreate sets up views and reads the intent, then asks the presenter for storage
 * permission; the WebView is only built and loaded once that permission is reported as granted.
 * The page calls the methods of JsCallJavaHelp through a JavaScript object named "android". Most
 * of those calls move to the UI thread and then open screens, show dialogs or pass requests to the
 * presenter. Replies come back through the RIWebViewView callbacks and are pushed into the page as
 * "javascript:" URLs. The flags isTesting, isAlipayPending, weChatLoading and hasReferer are
 * shared across callbacks and change how back navigation, closing and payment URLs behave.
 */
package cn.v6.garnetro.ui.phone.skill.activity;

import android.animation.Animator;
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

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RShareBnnnerBean;
import cn.v6.garnetro.dialog.LoveTestShareDialog;
import cn.v6.garnetro.netease.SessionHelper;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.EventBean;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.constants.AppConstans;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.LoginEvent;
import cn.v6.garnetro.v6library.event.LogoutEvent;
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
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.v6library.widget.TwoBtnDialog;
import cn.v6.garnetro.widgets.radio.BannerShareDialog;
import cn.v6.garnetro.widgets.radio.RecordDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordWebviewActivity extends BaseFragmentActivity implements View.OnClickListener, WebviewInterface.RIWebViewView {
    //progressBar
    MyLoadingProrgessBar progressBar;
    //webview容器
    FrameLayout webViewLayout;
    //手机没有网络布局
    FrameLayout noNetworkLayout;
    //标题
    TextView titleView;
    //关闭
    TextView closeButton;
    //返回
    TextView backButton;
    //分享
    TextView shareButton;
    //webview
    WebView webView;
    //web配置
    private WebSettings webSettings;
    //url地址
    private String url;
    //用于与js交互的类
    private JsCallJavaHelp jsCallJavaHelp;
    //登录登出事件监听
    private EventObserver eventObserver;
    /**
     * Created in initPresenter before updateTitleAndShare runs, because that method already calls
     * presenter.checkStoragePermission; reordering init would hit a null presenter.
     */
    WebviewInterface.RIWebViewPresenter presenter;
    //是否显示分享
    private boolean isShare;
    //传入的活动信息
    private EventBean eventBean;
    //申请战队帅气动画
    LottieAnimationView animationView;
    //动画背景
    FrameLayout applyAnimationLayout;
    //activity的标题
    private String title = "";
    //微信加载标志，用于防止多次进行重复加载微信
    private boolean weChatLoading = false;
    //微信加载标志，是否有refrer 没有refrer 的话点击返回，则直接finish，而不是微信的activity
    private boolean hasReferer = false;
    /**
     * Set just before a payment URL is launched, so that onResume asks for the real-name check
     * result when the user returns. It is cleared by loadAlipayResult, by loadAlipayError or by a
     * failed launch; until one of them runs, every resume repeats the check.
     */
    private boolean isAlipayPending = false;

    /**
     * Starts true. The bridge method finishTest sets it false, and a sendNetFromWeb request for
     * the problem list sets it true again; while it is true on a feel-test page, close and back
     * ask for confirmation first.
     */
    private boolean isTesting = true;

    /**
     * webview页面的一个跳转入口
     *
     * @param activity
     * @param title
     * @param url
     */
    public static void startWebViewActivity(Activity activity, String title, String url, int requestCode) {
        // The caller gets the result in onActivityResult under requestCode. readIntentData reads
        // the "title" and "url" extras; "isShare" is absent here, so it defaults to false and the
        // share button stays hidden.
        Intent intent = new Intent(activity, RecordWebviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWebViewActivity(Activity activity, boolean isShare, EventBean eventBean) {
        // No "url" or "title" extras are set here, so readIntentData takes both from the
        // EventBean, and isShare decides whether the share button may appear.
        Intent intent = new Intent(activity, RecordWebviewActivity.class);
        intent.putExtra("isShare", isShare);
        intent.putExtra(EventBean.class.getSimpleName(), eventBean);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews looks up views, and init must come after
        // initViews because updateTitleAndShare writes to titleView and shareButton.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_webview);
        // Gives a white status bar with dark icons and keeps the content laid out below it.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 1f).statusBarColor(R.color.white).init();
        initViews();
        init();
    }

    private void initViews() {
        // These lookups must succeed for the layout used in onCreate; later code calls methods on
        // these fields without null checks, for example in loadWebPage and onPageLoadFinished.
        progressBar = (MyLoadingProrgessBar) findViewById(R.id.pb_home_web);
        webViewLayout = (FrameLayout) findViewById(R.id.fl_webview_layout);
        noNetworkLayout = (FrameLayout) findViewById(R.id.rl_home_page_web_no_network);
        titleView = (TextView) findViewById(R.id.titlebar_title);
        closeButton = (TextView) findViewById(R.id.titlebar_close);
        backButton = (TextView) findViewById(R.id.titlebar_left);
        shareButton = (TextView) findViewById(R.id.bt_webview_share);
        animationView = (LottieAnimationView) findViewById(R.id.webview_animation_view1);
        applyAnimationLayout = (FrameLayout) findViewById(R.id.layout_apply_animation);

        // All four views share this activity as listener, and onClick tells them apart by
        // reference comparison.
        noNetworkLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    /**
     * activity的初始化
     */
    protected void init() {
        // readIntentData must run first because updateTitleAndShare depends on title and
        // eventBean. The WebView is not created here; it appears only after the storage permission
        // callback.
        readIntentData();
        initPresenter();
        updateTitleAndShare();
        initEventObserver();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void initPresenter() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        // The activity is passed in both argument positions. Its RIWebViewView methods, such as
        // loadDataFromWebOK and onGetStoragePermissionSucess, are how the presenter reports back.
        presenter = new RWebViewPresenter(this, this);
    }

    private void readIntentData() {
        // Either key may be missing. getSerializableExtra then returns null, getStringExtra
        // returns null and isShare falls back to false.
        eventBean = (EventBean) getIntent().getSerializableExtra(EventBean.class.getSimpleName());
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        isShare = getIntent().getBooleanExtra("isShare", false);

        // A bean overrides the extras. For example, a bean whose url is a.html replaces any "url"
        // extra, so the bean's url and title are what get loaded and shown.
        if (eventBean != null) {
            url = eventBean.getUrl();
            title = eventBean.getTitle();
        }
        LogUtils.e("WebDebug", "webviewurl:" + url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one. Only a payment launched by openAlipayUrl
        // sets the flag, so in practice this asks the presenter for the result after the user
        // comes back from the payment app.
        if (isAlipayPending) {
            presenter.requestAlipayRealNameCheckResult();
        }
    }

    /**
     * 更新标题和分享
     */
    private void updateTitleAndShare() {

        // A null or empty title falls back to the app name. onPageLoadFinished and onReceivedTitle
        // later replace it with the page's own title when that title is not empty.
        if (TextUtils.isEmpty(title)) {
            titleView.setText(getResources().getString(R.string.app_name));
        } else {
            titleView.setText(title);
        }
        // The button needs isShare plus a non-empty share text, image and title. showShareDialog
        // also requires a non-empty url, so a visible button can still end in the "分享失败" toast.
        if (isShare && eventBean != null && !TextUtils.isEmpty(eventBean.getShareContent())
                && !TextUtils.isEmpty(eventBean.getImage()) && !TextUtils.isEmpty(eventBean.getTitle())) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
        // The bridge object must exist before initWebView registers it. It is created here, ahead
        // of the permission request whose success leads to initWebView, which is how the WebView
        // gets built.
        jsCallJavaHelp = new JsCallJavaHelp();

        ///////这里处理读写权限的动态申请///////////
        presenter.checkStoragePermission(true);
    }

    /**
     * 初始化webview
     */

    @SuppressLint("JavascriptInterface")
    private void initWebView() {

        //创建webview
        webView = new WebView(this);
        // The WebView is created in code and added to the container, so onDestroy can detach it
        // with removeAllViews before destroying it.
        webViewLayout.addView(webView);
        //配置webview
        webSettings = webView.getSettings();


        // Below KitKat, images start disabled while the page loads; onPageLoadFinished turns them
        // back on once getLoadsImagesAutomatically reports false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setWebContentsDebuggingEnabled(true);
        }
        // The user agent is the encrypted app info followed by the suffix "|app_android", which
        // lets the page tell it is running inside the Android app.
        webSettings.setUserAgentString(SocketUtil.encryptContent(AppInfoUtils.getAppInfo()) + "|app_android");
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSettings.setJavaScriptEnabled(true); //支持js
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");//设置字符编码

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置适应屏幕


        //缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        webSettings.setSaveFormData(true);
        String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
        webSettings.setAppCacheEnabled(false);
        webSettings.setAppCacheMaxSize(8388608); // 缓存大小
        webSettings.setAppCachePath(cacheDirPath);
        // Exposes each @JavascriptInterface method of JsCallJavaHelp to the page as
        // android.methodName(...). These calls arrive on a WebView background thread, not the UI
        // thread, which is why most bridge methods wrap their work in runOnUiThread.
        webView.addJavascriptInterface(jsCallJavaHelp, "android");
        webView.requestFocus();
        // Both clients are set before the first load so that the initial navigation and
        // page-finish events already go through them.
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        loadWebPage();
    }

    /**
     * 加载网页
     */
    private void loadWebPage() {
        // When offline, the web container and progress bar are hidden and the no-network layout is
        // shown. Tapping that layout calls loadWebPage again through onClick.
        if (!NetUtils.isConnectedAndToast(this)) {
            ToastUtils.showToast("请检查网络连接");
            webViewLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            return;
        }

        //加载网页
        if (!TextUtils.isEmpty(url)) {
            // The progress bar stays visible until onPageLoadFinished, hideLoading or
            // onReceivedError hides it.
            progressBar.setVisibility(View.VISIBLE);
            webViewLayout.setVisibility(View.VISIBLE);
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
        // Close and back differ only off the feel-test page: close finishes at once, while back
        // steps back through the WebView history. On a feel-test page both ask for confirmation
        // while isTesting is true and both call goBackOrFinish otherwise.
        if (v == noNetworkLayout) {
            loadWebPage();
        } else if (v == closeButton) {
            if (isFeelTestPage()) {
                if (isTesting) {
                    showExitConfirmDialog(v);
                } else {
                    goBackOrFinish();
                }
            } else {
                finish();
            }
        } else if (v == shareButton) {
            showShareDialog(eventBean);
        } else if (v == backButton) {
            if (isFeelTestPage()) {
                if (isTesting) {
                    showExitConfirmDialog(v);
                } else {
                    goBackOrFinish();
                }
            } else {
                goBackOrFinish();
            }
        }
    }

    /**
     * Detection is a substring match on the current page URL. A null WebView or a null URL gives
     * false, so before the WebView exists, close simply finishes.
     */
    boolean isFeelTestPage() {
        return webView != null && webView.getUrl() != null && webView.getUrl().contains("activity/feelTest/");
    }

    void goBackOrFinish() {
        // Unlike onKeyDown, a landscape page is turned back to portrait and the history step still
        // happens in the same call. With no history, or no WebView, the activity finishes.
        if (webView != null && webView.canGoBack()) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 显示分享dialog
     *
     * @param eventBean
     */
    private void showShareDialog(EventBean eventBean) {
        // All four fields must be non-empty; if any is missing, the toast is shown and no dialog
        // opens. For the intent's bean, the shared link is the bean's url, which is also the page
        // that was loaded.
        if (eventBean != null && !TextUtils.isEmpty(eventBean.getTitle()) && !TextUtils.isEmpty(eventBean.getShareContent())
                && !TextUtils.isEmpty(eventBean.getImage()) && !TextUtils.isEmpty(eventBean.getUrl())) {
            RShareBnnnerBean shareBean = new RShareBnnnerBean();
            shareBean.setContent(eventBean.getShareContent());
            shareBean.setmShareUrl(eventBean.getUrl());
            shareBean.setShareImageurl(eventBean.getImage());
            shareBean.setTitle(eventBean.getTitle());

            BannerShareDialog bannerShareDialog = new BannerShareDialog(this, shareBean);
            bannerShareDialog.setCallback(new BannerShareDialog.BannerShareDialogCallback() {
                @Override
                public void clickShare() {
                    // 分享后通知js
                    if (webView != null) {
                        // Runs only after the user picks a share target in the dialog. The page is
                        // told through its global shareSuccess(), and the null check covers a
                        // WebView that was never built or has been destroyed.
                        webView.loadUrl("javascript:shareSuccess()");
                    }
                }
            });

            bannerShareDialog.show();
        } else {
            ToastUtils.showToast("分享失败");
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // eventObserver is built by init, which onCreate calls before onStart, so it is non-null
        // when it is attached here.
        EventManager.getDefault().attach(eventObserver, LoginEvent.class);
        EventManager.getDefault().attach(eventObserver, LogoutEvent.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops login events from reaching a destroyed page. The WebView is removed from
        // the layout before destroy, and the field is nulled so the later guards that check
        // webView != null skip their work.
        EventManager.getDefault().detach(eventObserver, LoginEvent.class);
        EventManager.getDefault().detach(eventObserver, LogoutEvent.class);
        if (webViewLayout != null) {
            webViewLayout.removeAllViews();
        }

        if (webView != null) {

            webView.clearCache(true);
            webView.clearFormData();
            webView.destroy();
            webView = null;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first requested permission is checked. A denial leaves no WebView, so the page
        // never loads and the bridge methods that guard with webView != null do nothing.
        if (null != grantResults && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initWebView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1001 is the profile-edit screen opened by toPerfectUserInformation, and its "bPic"
        // extra is passed to the page's getMypic.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            String bPic = data.getStringExtra("bPic");
            LogUtils.i("RecordWebviewActivity", "头像 bPic：" + bPic);
            // 把头像地址传给js
            if (webView != null) {
                webView.loadUrl("javascript:getMypic('" + bPic + "')");
            }
            return;
        } else if (requestCode == 1002) {
            if (webView != null) {
                webView.loadUrl("javascript:refreshViewFromOtherPage()");
            }
        } else {
            // Every other request code goes to the presenter, which also holds the file-chooser
            // callback from onShowFileChooser.
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void loadDataFromWebOK(String json) {
        // Receives the presenter's reply to a sendNetFromWeb request. A null WebView or an empty
        // reply only shows the retry toast.
        if (webView != null && !TextUtils.isEmpty(json)) {
            LogUtils.e("RecordWebviewActivity", " loadDataFromWebOK " + json);
            // The pattern matches the payment scheme with JSON-escaped slashes, as it appears
            // inside a raw JSON string. Replies without it are quoted by JSONObject.quote into a
            // JS string literal: for example {"a":1} becomes getData("{\"a\":1}").
            if (json.indexOf("alipays:\\/\\/platformapi\\/startapp?") != -1) {
                //支付宝
                openAlipayUrl(json);
            } else {
                // call web
                webView.loadUrl("javascript:getData(" + JSONObject.quote(json) + ")");
            }
        } else {
            ToastUtils.showToast("请求失败，稍后重试");
        }
    }

    private void openAlipayUrl(String modernMusicData) {
        try {
            // Expects a JSON reply with a "flag" field and a "content" object holding "url". Any
            // other flag, a missing field or malformed JSON ends here without any action or
            // message.
            JSONObject jsonObject = new JSONObject(modernMusicData);
            String state = jsonObject.getString("flag");
            if ("001".equals(state)) {
                JSONObject contentJson = jsonObject.getJSONObject("content");
                String url = contentJson.getString("url");
                try {
                    //打开alipay
                    isAlipayPending = true;
                    // The pending flag is set before the launch so that onResume triggers the
                    // status check on return. If no app can open the URI, startActivity throws,
                    // and the flag is cleared again with an install prompt.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    isAlipayPending = false;
                    ToastUtils.showToast("请安装支付宝！");
                    return;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void loadDataFromWebError(int errorCode) {
        // Delegates to the inherited showErrorToast with the presenter's error code.
        showErrorToast(errorCode);
    }

    @Override
    public void handleErrorInfo(String error, String errorMsg) {
        handleErrorResult(error, errorMsg, this);
    }

    @Override
    public void getWeChatOk(String content, String header) {
        // Only a non-empty content resets both WeChat flags, which lets tenpay URLs load in
        // handlePayUrl again and makes back navigation use the history instead of finishing. The
        // content itself is only logged.
        if (!TextUtils.isEmpty(content)) {
            weChatLoading = false;
            hasReferer = false;
            LogUtils.e("RecordWebviewActivity", "重新打开新的webview" + "   url:" + content);
        }
    }

    @Override
    public void onGetStoragePermissionSucess() {
        // The presenter's permission-granted path; together with onRequestPermissionsResult, this
        // is where the WebView gets built.
        initWebView();
    }


    /**
     * 处理加载url地址
     *
     */

    private void handlePayUrl(WebView view, String url) {
        // Because both shouldOverrideUrlLoading overloads return true, every navigation the page
        // starts is loaded, or dropped, here. URLs containing wx.tenpay.com are skipped entirely
        // while weChatLoading is true, and that flag stays set from onKeyDown until getWeChatOk
        // clears it.
        if (url != null && url.contains("wx.tenpay.com")) {
            if (!weChatLoading) {
                // The check uses the WeChat package name; without it installed, only a toast
                // appears and the URL does not load.
                boolean installed = PackageInfoUtils.isAppInstalled(this,"com.tencent.mm");
                if (!installed) {
                    ToastUtils.showToast("请安装微信！");
                    return;
                }
                try {
                    if (url.startsWith("weixin://wap/pay?")) {
                        LogUtils.e("RecordWebviewActivity", "----weixin--01--");
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    } else if (url.startsWith("tel:")) {
                        LogUtils.e("RecordWebviewActivity", "----weixin--H5打开电话--");
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } else {
                        // After this, hasReferer makes the back key close the activity instead of
                        // going back through history.
                        hasReferer = true;
                        LogUtils.e("RecordWebviewActivity", "----weixin--02--");
                        // 带上Referer头加载微信支付页面
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        // The payment page is loaded with a fixed Referer header added, through
                        // the loadUrl overload that accepts extra headers.
                        extraHeaders.put("Referer", "http://referer.example");
                        view.loadUrl(url, extraHeaders);
                    }
                } catch (Exception e) {
                    ToastUtils.showToast("请安装微信最新版！");
                    return;
                }
            }
        } else {
            // Outside the tenpay branch, only http and https URLs are loaded in this WebView. Any
            // other scheme, such as tel: or weixin:, is silently dropped here.
            if (url != null && (url.startsWith("https://") || url.startsWith("http://"))) {
                view.loadUrl(url);
            }
        }
    }

    /**
     * 页面加载完成
     *
     * @param view
     */
    private void onPageLoadFinished(WebView view) {
        // Shows the page, hides the progress bar and the offline view, and takes the page title
        // when it is not empty.
        progressBar.setVisibility(View.GONE);
        webViewLayout.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);
        setTitleText(view.getTitle());

        // This is the second half of the pre-KitKat image setting: images load only after the page
        // has finished.
        if (!webSettings.getLoadsImagesAutomatically()) {
            webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片

        }
        // Only pages on the start URL's host receive the encpass JSON through the page's
        // getencpass. For example, a start URL on a.com and a page on A.com match, because the
        // comparison ignores case, while a page on b.com does not.
        if (webView != null && isSameHostAsStartUrl(view.getUrl())) {
            LogUtils.i("充值", "" + buildEncpassJson());
            webView.loadUrl("javascript:getencpass('" + buildEncpassJson() + "')");
        }
    }

    /**
     * 判断页面地址是否与入口地址同一主机
     *
     * @param pageUrl
     * @return
     */
    private boolean isSameHostAsStartUrl(String pageUrl) {
        // A null or empty start URL or page URL means no match.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        String startHost = Uri.parse(url).getHost();
        String pageHost = Uri.parse(pageUrl).getHost();
        // A URL without a host gives a null startHost, which fails here; a null pageHost fails
        // equalsIgnoreCase.
        return startHost != null && startHost.equalsIgnoreCase(pageHost);
    }

    /**
     * 拼encpss给web
     *
     * @return
     */
    private String buildEncpassJson() {
        // The result looks like {"encpass":"…","ua":"…","type":"app_android"}. It is wrapped in
        // single quotes when injected into the page.
        JSONObject json = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a null encpass leaves the
            // "encpass" field out instead of sending null.
            json.put("encpass", Provider.readEncpass());
            json.put("ua", AppConstans.WEB_USERAGENT);
            json.put("type", "app_android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    /**
     * 设置标题
     */
    final void setTitleText(String title) {
        // Null or empty titles are ignored, so the title already shown (from the intent, or the
        // app name) stays.
        if (!TextUtils.isEmpty(title)) {
            if (titleView != null) {
                titleView.setText(title);
            }
        }
    }

    private void initEventObserver() {
        // Built only once per instance, so calling init again would not replace the observer that
        // is attached in onStart.
        if (eventObserver == null) {
            eventObserver = new EventObserver() {
                @Override
                public void onEventChange(Object object, String type) {
                    // Only a LoginEvent of type "login", with a user bean present and a live
                    // WebView, reaches the page, through loginSucess(); logout events do nothing.
                    if (object instanceof LoginEvent) { // 登录
                        if ("login".equals(type)) {
                            if (UserInfoUtils.getUserBean() != null && webView != null) {
                                LogUtils.i("RecordWebviewActivity", "------登录成功----");
                                webView.loadUrl("javascript:loginSucess()");
                            }
                        }
                    } else if (object instanceof LogoutEvent) { // 登出

                    }
                }
            };
        }
    }

    /**
     * 显示录音dialog
     */
    final void showRecordDialog() {
        // Usually reached from toRecord, which is already on the UI thread; runOnUiThread then
        // runs the block at once, with no queuing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RecordDialog recordDialog = new RecordDialog(RecordWebviewActivity.this, "", "");
                recordDialog.setCallback(new RecordDialog.IRecordDialogCallback() {

                    @Override
                    public void finshRecord(String audioUrl, int audioDuration) {
                        LogUtils.e("RecordWebviewActivity", "录音完成后 audioUrl:：" + audioUrl + "|audioDuration:" + audioDuration);

                        // The duration is sent as a string. For example, a 12-second recording
                        // gives {"url":"…","duration":"12"}, passed to recordFinish inside single
                        // quotes.
                        JSONObject jsonobject = new JSONObject();
                        try {
                            jsonobject.put("url", audioUrl);
                            jsonobject.put("duration", String.valueOf(audioDuration));
                            webView.loadUrl("javascript:recordFinish('" + jsonobject.toString() + "')");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                recordDialog.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        // The presenter calls this to end the loading state; it only hides the progress bar.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadWebUrl(String url) {
        if (webView != null) {
            // Tells the page that certification succeeded through appCertificationSucess().
            webView.loadUrl("javascript:appCertificationSucess()");
        }
    }

    @Override
    public void onFinish() {
        // The presenter uses this callback to close the activity.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A start URL containing "myReal" always closes on back, even when the WebView has
            // history.
            if (url != null && url.contains("myReal")) {
                finish();
                return true;
            }
            // Every path below consumes the back key, so the default back handling in super runs
            // only for other keys.
            if (webView != null && webView.canGoBack()) {
                // In landscape, the first back press only rotates to portrait and stays on the
                // page; a second press goes back.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    return true;
                }
                // Marked before going back, so that in handlePayUrl tenpay URLs are skipped until
                // getWeChatOk resets the flag.
                weChatLoading = true;
                // 带Referer打开的微信页面，返回时直接关闭
                if (hasReferer) {
                    // A payment page opened with the Referer header closes the whole activity
                    // instead of stepping back through its history.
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


    class MyWebViewClient extends WebViewClient {

        @Override // 在继续访问url时的回调
        public boolean shouldOverrideUrlLoading(WebView view,final String url) {
            // Used on devices that call the String overload. The log prints the activity's start
            // URL, not the URL being requested.
            LogUtils.d("RecordWebviewActivity", "----shouldOverrideUrlLoading---01--"+RecordWebviewActivity.this.url);
            handlePayUrl(view, url);
            return true;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            LogUtils.d("RecordWebviewActivity", "----shouldOverrideUrlLoading---02--"+RecordWebviewActivity.this.url);
            // The API 21 overload, which funnels into the same handlePayUrl. Returning true means
            // the WebView never navigates by itself.
            handlePayUrl(view, request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            LogUtils.d("RecordWebviewActivity", "----onPageFinished-----");
            // All the visibility and title work, plus the encpass injection, happens in
            // onPageLoadFinished.
            onPageLoadFinished(view);
        }


        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            // On the platform versions that use this overload, it fires for failed subresources as
            // well as the main page, and any such error swaps the page for the offline view.
            progressBar.setVisibility(View.GONE);
            webViewLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * WebChromeClient，辅助 WebView 处理Javascript的对话框、网站图标、网站标题、加载进度等
     */
    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, final String message, JsResult result) {
            LogUtils.e("RecordWebviewActivity", "--------JS回调--------" + message);
            // Returning false lets the WebView show its default alert dialog; the message is also
            // logged.
            return false;
        }

        // For Android 5.0
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {

            // Returning true means the chooser callback must eventually be answered; the presenter
            // keeps it, and onActivityResult forwards unhandled results to the presenter.
            presenter.onShowFileChooser(filePathCallback);
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, final String title) {
            super.onReceivedTitle(view, title);
            LogUtils.i("RecordWebviewActivity", "webviewTitle:" + title);
            // The title is passed to setTitleText on the UI thread, which ignores empty titles.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setTitleText(title);
                }
            });

        }
    }

    /**
     * 用于与js交互的方法
     */
    public class JsCallJavaHelp {

        @JavascriptInterface
        public void clearCache() {
            // Clears the WebView's cache and then runs localStorage.clear() in the page. Both use
            // the WebView, so they run on the UI thread.
            LogUtils.e("RecordWebviewActivity", "----js回调-----clearCache-----");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.clearCache(true);
                    webView.loadUrl("javascript:localStorage.clear()");
                }
            });

        }

        @JavascriptInterface
        public void handleFinish() {
            LogUtils.e("RecordWebviewActivity", "handleFinish:");
            // Closes the activity directly from the bridge call, without returning to the UI
            // thread first.
            finish();
        }

        @JavascriptInterface
        public void toBindPhone() {
            LogUtils.e("RecordWebviewActivity", "toBindPhone:");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Passes error code "406" with a bind-phone message to the shared error
                    // handler, which is given this activity.
                    HandleErrorUtils.handleErrorResult("406", "请绑定手机号", RecordWebviewActivity.this);
                }
            });
        }

        @JavascriptInterface
        public void toLogin() {
            LogUtils.e("RecordWebviewActivity", "toLogin:");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Skipped when the activity is already closing, so no login screen opens over
                    // a finishing page.
                    if (isFinishing()) {
                        return;
                    }
                    Routers.routeActivity(RecordWebviewActivity.this, Routers.Action.ACTION_LOGIN_ACTIVITY, null);
                }
            });
        }

        @JavascriptInterface
        public void sendNetFromWeb(final String json) {
            LogUtils.e("RecordWebviewActivity", "网络请求   web传过来的json:" + json);
            // A request for the problem list marks a test as started again, so leaving a feel-test
            // page will ask for confirmation.
            if (json.contains("padapi=subject-problemList.php")) {
                isTesting = true;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The presenter gets the raw JSON with three empty strings, and its reply
                    // arrives in loadDataFromWebOK or loadDataFromWebError.
                    presenter.loadDataFromWeb(json, "", "", "");
                }
            });

        }

        @JavascriptInterface
        public void toMypage(final String uid) {
            LogUtils.e("RecordWebviewActivity", "toMypage: uid:" + uid);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty uid does nothing. The profile page is opened with request code
                    // 1002, so returning from it refreshes the web page.
                    if (!TextUtils.isEmpty(uid)) {
                        Intent intent = new Intent();
                        intent.setAction(Routers.Action.ACTION_RADIO_RMY_PAGE);
                        intent.putExtra("uid", uid);
                        intent.putExtra("from", "1");
                        startActivityForResult(intent, 1002);
                    }
                }
            });
        }

        @JavascriptInterface
        public void toRadioRoom(final String rid, final String uid, final String typeId) {
            LogUtils.e("RecordWebviewActivity", "toRadioRoom: rid:" + rid + "|uid:" + uid + "|typeId:" + typeId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // All three ids must be non-empty. Type "201" sets the send-order flag to "1"
                    // and any other type sets it to "0"; for example, typeId "105" gives "0".
                    if (!TextUtils.isEmpty(rid) && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(typeId)) {
                        SimpleRoomBean simpleRoomBean = new SimpleRoomBean();
                        simpleRoomBean.setTplType(String.valueOf(typeId));
                        simpleRoomBean.setUid(uid);
                        simpleRoomBean.setIsSendOrderType("201".equals(typeId) ? "1" : "0");
                        IntentUtils.gotoRoomForOutsideRoom(mActivity, simpleRoomBean);
                    }
                }
            });
        }

        @JavascriptInterface
        public void toShare(final String shareTitle, final String shareContent, final String shareImage, final String shareUrl) {
            LogUtils.d("RecordWebviewActivity", "toShare: shareTitle:" + shareTitle + "|shareContent" + shareContent + "|shareImage:" + shareImage + "；|shareUrl:" + shareUrl);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Builds a temporary bean so that the same four-field check in showShareDialog
                    // applies to shares requested by the page.
                    EventBean eventBean = new EventBean();
                    eventBean.setTitle(shareTitle);
                    eventBean.setUrl(shareUrl);
                    eventBean.setShareContent(shareContent);
                    eventBean.setImage(shareImage);
                    showShareDialog(eventBean);
                }
            });
        }

        @JavascriptInterface
        public void toRecord() {
            // Opens the recording dialog; its result goes back to the page through recordFinish.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showRecordDialog();
                }
            });
        }

        @JavascriptInterface
        public void toTheHall() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Passes 1002, the same code that onActivityResult answers with
                    // refreshViewFromOtherPage().
                    IntentUtils.goToHomeHall(RecordWebviewActivity.this, 1002);
                }
            });
        }

        @JavascriptInterface
        public void toSing(final String singId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty id shows a toast and opens nothing. The screen is started with code
                    // 1002, so the page refreshes on return.
                    if (!TextUtils.isEmpty(singId)) {
                        Intent intent = new Intent();
                        intent.setAction(Routers.Action.ACTION_SING_ACTIVITY);
                        intent.putExtra("singid", singId);
                        startActivityForResult(intent,1002);
                    } else {
                        ToastUtils.showToast("找不到id" + singId);
                    }
                }
            });
        }

        @JavascriptInterface
        public void toFindPlay() {
            LogUtils.e("RecordWebviewActivity", "toFindPlay()");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Passes 1002, the same code handled by the refresh branch in
                    // onActivityResult.
                    IntentUtils.goToFindPlayFragment(RecordWebviewActivity.this, 1002);
                }
            });

        }

        @JavascriptInterface
        public void toFastPairPage(){
            LogUtils.e("RecordWebviewActivity", "toFastPairPage()");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Passes 1002, the same code handled by the refresh branch in
                    // onActivityResult.
                    IntentUtils.toFastPair(RecordWebviewActivity.this,1002);
                }
            });

        }

        @JavascriptInterface
        public void toWallet(){
            LogUtils.e("RecordWebviewActivity", "toWallet()");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Passes 1002, the same code handled by the refresh branch in
                    // onActivityResult.
                    IntentUtils.toWallet(RecordWebviewActivity.this,1002);
                }
            });

        }

        @JavascriptInterface
        public void toPerfectUserInformation(){
            LogUtils.e("RecordWebviewActivity", "toPerfectUserInformation()");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Continues only for a logged-in user; otherwise isLoginWithTips handles the
                    // prompt.
                    if (UserInfoUtils.isLoginWithTips(RecordWebviewActivity.this)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("formActivity","webView");
                        bundle.putString("uid", UserInfoUtils.getLoginUID());
                        // Request code 1001 ties this screen to the first branch of
                        // onActivityResult, which sends the new "bPic" to getMypic.
                        Routers.routeActivityForResult(RecordWebviewActivity.this, Routers.Action.ACTION_EDIT_USERINFO_ACTIVITY, 1001, bundle);
                    }
                }
            });
        }

        @JavascriptInterface
        public void toIMessage(final String uid, String alias, String pix) {
            LogUtils.e("RecordWebviewActivity", "toIMessage: uid:" + uid+"|alias:"+alias);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (UserInfoUtils.isLoginWithTips(RecordWebviewActivity.this)) {
                        // Needs a logged-in user. Messaging one's own uid does nothing; any other
                        // uid opens a one-to-one session.
                        if (UserInfoUtils.getLoginUID().equals(uid)) {
                        } else {
                            SessionHelper.startP2PSession(RecordWebviewActivity.this, uid);
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void showTeamApplySuccessDialog() {
            LogUtils.e("DevTag", "showTeamApplySuccessDialog");
            // showApplyTeamAnim checks that the activity is not finishing and moves the animation
            // work to the UI thread itself.
            showApplyTeamAnim();
        }

        @JavascriptInterface
        public void showLoveTest(String testData) {
            LogUtils.e("DevTag", "showLoveTest " + testData);
            // The page's test data is passed as is to the dialog, which is built on the UI thread.
            showLoveTestDialog(testData);
        }

        @JavascriptInterface
        public void finishTest() {
            // Once the page reports the test as finished, close and back on a feel-test page no
            // longer ask for confirmation.
            isTesting = false;
        }

        @JavascriptInterface
        public void appCertification(String ver, String signData) {
        }
    }

    @Override
    public void loadAlipayResult(String str) {
        // Clears the pending payment check and tells the page to reload its status through
        // getstatusreal().
        isAlipayPending = false;
        webView.loadUrl("javascript:getstatusreal()");
    }

    @Override
    public void loadAlipayError(String str) {
        // Clearing the flag stops onResume from repeating the check after a failed result.
        isAlipayPending = false;
    }

    /*
    * 播放申请战队成功动画
    * */
    private void showApplyTeamAnim() {
        // Checked again inside onAnimationEnd, because the activity can start closing while the
        // animation plays.
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                applyAnimationLayout.setVisibility(View.VISIBLE);
                // Old listeners are removed before the new one is added, so repeated bridge calls
                // do not stack end handlers or report the animation more than once.
                animationView.removeAllAnimatorListeners();
                animationView.playAnimation();
                animationView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (isFinishing()) {
                            return;
                        }
                        applyAnimationLayout.setVisibility(View.GONE);
                        // After the overlay is hidden, the presenter is told that the animation
                        // has been shown.
                        presenter.sendHasShowApplyTeamAnim();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }
        });
    }

    /**
     * 显示退出测试弹窗
     */
    private void showExitConfirmDialog(final View v) {
        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(this);
        // Clicking "退出测试" sends both close and back to goBackOrFinish, so on a test page close
        // steps back through history instead of finishing at once; "继续测试" only dismisses the
        // dialog.
        twoBtnDialog.setText("", "测试还未完成\n真的要退出测试吗？", "退出测试", "继续测试",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        twoBtnDialog.dismiss();
                        // v is the view that opened the dialog, so a click from any other view
                        // would dismiss without navigating.
                        if (v == closeButton) {
                            goBackOrFinish();
                        } else if (v == backButton) {
                            goBackOrFinish();
                        }
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        twoBtnDialog.dismiss();
                    }
                });
        twoBtnDialog.show();
    }

    /**
     * 显示测一测Dialog
     * @param data
     */
    private void showLoveTestDialog(final String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Built on the UI thread because this is reached from the bridge's background
                // thread through showLoveTest.
                LoveTestShareDialog loveTestShareDialog = new LoveTestShareDialog(RecordWebviewActivity.this, data);
                loveTestShareDialog.showLoveTestShareDialog();
            }
        });

    }
}
