/*
 * A centred dialog that hosts a LivePKWebview showing a battle page. onCreate sizes the window,
 * finds the views and wires the web clients and the PK listener. onStart loads the page each time
 * the dialog starts: the plain URL for PK, and the URL with the rid query for the other type. The
 * web view's listener can ask to close the dialog or to send a PK invite. Both requests are posted
 * through a Handler and forwarded to PKWebiewDialogListener. The owner must call onDestory to
 * clear cache and cookies, destroy the web view and drop pending posts.
 */
package cn.v6.garnetro.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.v6library.net.NetworkState;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.DisPlayUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.widgets.phone.LivePKWebview;

/**
 * <p>Title: PkWebviewDialog</p>
 * <p>Description: PK </p>
 */
public class PkWebviewDialog extends AutoDismissDialog {

    LivePKWebview webView;
    RelativeLayout progressBar;
    View networkErrorView;
    /**
     * Created in onCreate with the no-argument constructor, so it posts to the looper of the
     * thread that created the dialog.
     */
    Handler handler;
    PKWebiewDialogListener listener;
    public enum Type{
        PK,
        militaryExploits
    }
    /**
     * The two-argument constructor keeps this PK default and leaves rid null, which the PK URL
     * never reads.
     */
    private Type type = Type.PK;
    private String rid;
    private RoomActivityBusinessable businessable;

    public PkWebviewDialog(Context context, Type type, String rid, RoomActivityBusinessable businessable) {
        super(context, R.style.OutClose_NoTitle_Dialog);
        this.type = type;
        this.rid = rid;
        this.businessable = businessable;
    }

    public PkWebviewDialog(Context context, RoomActivityBusinessable businessable) {
        super(context, R.style.OutClose_NoTitle_Dialog);
        this.businessable = businessable;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen flags are set before setContentView while in landscape.
        if (DisPlayUtil.isLandscape())
            setFullScreen();
        setContentView(R.layout.pk_web_view);
        setWindowLayout();
        webView = (LivePKWebview) this.findViewById(R.id.live_pk_webview);
        progressBar = (RelativeLayout) this.findViewById(R.id.rl_progressBar);
        networkErrorView = this.findViewById(R.id.view_networkError);

        setWebListeners();
        setPkListener();
        handler = new Handler();
    }

    private void setFullScreen() {
        // Below KitKat the window keeps its normal flags.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The window is centred at a fixed size: 320×385 dp in portrait and 320×360 dp in landscape,
     * converted to pixels by dip2px.
     */
    private void setWindowLayout() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        if(!DisPlayUtil.isLandscape()){
            lp.width = DensityUtil.dip2px(320);//宽度
            lp.height = DensityUtil.dip2px(385);//高度
        }else{
            lp.width = DensityUtil.dip2px(320);//宽度
            lp.height = DensityUtil.dip2px(360);//高度
        }
        dialogWindow.setAttributes(lp);
    }

    /**
     * With no network nothing is loaded and only the error view is shown. The progress view is
     * left as it was.
     */
    private void loadUrl(String url) {
        if (NetworkState.checkNet(getContext())) {
            webView.initLoadUrl(url);
        } else {
            networkErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 增加WebView监听
     */
    @SuppressLint("NewApi")
    private void setWebListeners() {
        // A null businessable is allowed, and the web view is then left without one.
        if (businessable != null) {
            webView.setRoomActivityBusinessable(businessable);
        }
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.e("webview", url);

                // The page stays hidden until loading finishes, mirroring onPageStarted, which
                // hides it and shows the progress view.
                progressBar.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                LogUtils.e("webview", "onPageFinished--" + (Looper.getMainLooper() == Looper.myLooper()));
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.e("webview", "onPageStarted--" + (Looper.getMainLooper() == Looper.myLooper()));
                progressBar.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                networkErrorView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtils.e("webview", "onReceivedError--" + (Looper.getMainLooper() == Looper.myLooper()));
                // The older error callback swaps in the error view. The newer overload below only
                // logs before delegating to super.
                networkErrorView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Only logging is added here, and the outcome of the certificate error is left to
                // the default implementation.
                super.onReceivedSslError(view, handler, error);
                LogUtils.e("webview", "onReceivedSslError--" + (Looper.getMainLooper() == Looper.myLooper()));
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    LogUtils.e("webview", "onReceivedError--WebResourceError" + (Looper.getMainLooper() == Looper.myLooper()) + error.getDescription()
                            + error.getErrorCode());
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    LogUtils.e("webview", "onReceivedHttpError--WebResourceError" + (Looper.getMainLooper() == Looper.myLooper()));
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            // Every navigation is loaded into this same WebView and reported as handled, so links
            // stay inside the dialog.
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                LogUtils.e("webview", "shouldOverrideUrlLoading--" + s);
                view.loadUrl(s);
                return true;
            }
        });

        networkErrorView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the error view opens the wireless settings screen and closes the dialog.
                Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                getContext().startActivity(intent);
                dismiss();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The page's alert text becomes a toast and is confirmed at once, so no native
                // dialog appears.
                LogUtils.e("webview", "onReceivedSslError--" + (Looper.getMainLooper() == Looper.myLooper()));
                ToastUtils.showToast(message);
                result.confirm();
                return true;
            }
            
            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                    String defaultValue, JsPromptResult result) {
                LogUtils.e("webview", "onJsPrompt--" + (Looper.getMainLooper() == Looper.myLooper()));
                // Prompts keep the default WebChromeClient behaviour.
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
            
            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                    final JsResult result) {
                LogUtils.e("webview", "onJsConfirm--" + (Looper.getMainLooper() == Looper.myLooper()));
                // confirm() on the page is always answered as confirmed, with its message shown
                // only as a toast.
                ToastUtils.showToast(message);
                result.confirm();
                return true;
            }
        });
    }

    private void setPkListener() {
        webView.setPkWebViewListener(new LivePKWebview.PKWebViewListener() {
            @Override
            public void closeDialog() {
                // The handler is read when the callback fires, not when the listener is set, so it
                // must have been created by then. onCreate creates it just after this wiring.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }

            @Override
            public void callPk(final String rid) {
                 
                handler.post(new Runnable() {
                    
                    @Override
                    public void run() {
                        // The dialog listener is checked when the posted task runs, so a listener
                        // set later still receives the invite.
                        if (listener != null) {
                            listener.sendCallPkInvite(rid);
                        }
                    }
                });
                
            }
        });
    }

    public void setPkWebiewDialogListener(PKWebiewDialogListener listener) {
        this.listener = listener;
    }

    /**
     * The cache and cookie clearing is called on the class rather than on this instance. Removing
     * all callbacks stops queued dismiss or invite tasks from running after destruction.
     */
    public void onDestory() {
        if (webView != null) {
            LivePKWebview.clearWebViewCache();
            LivePKWebview.clearCookies(getContext());
            webView.destroy();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Outside-touch cancelling is turned on each time the dialog is shown.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so re-showing the dialog reloads the page. For the non-PK
        // type, rid is appended as given, e.g. "?rid=123".
        if(type == Type.PK) {
            loadUrl("https://m.live.example/appmate/call-of-battle");
        } else {
            loadUrl("https://m.live.example/appmate/call-of-battle" + "?rid=" + rid);
        }
    }

    /**
     * Receives the rid requested by the page, delivered on the handler's thread.
     */
    public interface PKWebiewDialogListener {

        void sendCallPkInvite(String rid);
    }
}
