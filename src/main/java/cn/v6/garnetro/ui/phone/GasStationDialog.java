/*
 * Shows a full-screen dialog containing a SixRoomWebView that loads UrlStrs.GAS_STATION_URL, plus
 * a close button that dismisses it. The constructor inflates the layout, wires the web view and
 * its JavaScript bridge to the host activity, and then sizes the window. getWebviewUrl reports the
 * same URL to the DefaultWebviewJavascript that was created with this dialog as its listener.
 */
package cn.v6.garnetro.ui.phone;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.base.DefaultWebviewJavascript;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.widgets.phone.SixRoomWebView;

/**
 *  加油站网页弹窗
 */
public class GasStationDialog extends AutoDismissDialog implements DefaultWebviewJavascript.OnWebviewUrlListener {

    SixRoomWebView webView;
    ImageView closeButton;
    private Activity activity;

    public GasStationDialog(Activity activity) {
        super(activity, R.style.GasStationDialog);
        // Stored before initView, which passes it to the web view and the bridge.
        this.activity = activity;
        setContentView(R.layout.dialog_gas_station);
        initView();
        setLayout();
    }

    private void initView() {
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        webView = (SixRoomWebView) findViewById(R.id.six_room_webview);

        webView.setUrl(UrlStrs.GAS_STATION_URL);
        webView.setJavascriptInterface(new DefaultWebviewJavascript(activity, this));
        webView.setActivity(activity);
        webView.setOnSixRoomWebViewListener(new SixRoomWebView.OnSixRoomWebViewListener() {
            @Override
            public void onLoadingFinshUrl(WebView view, String url) {
                // The close button and the web view are made visible only once the page finishes
                // loading.
                closeButton.setVisibility(View.VISIBLE);
                webView.setVisibility(View.VISIBLE);
            }
        });
    }


    public void setLayout() {
        Window window = getWindow();
        // Without a window there is nothing to size, so the method returns.
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams wl = window.getAttributes();

        // Both dimensions MATCH_PARENT so the dialog covers the whole screen; the background then
        // comes from a color resource.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(wl);

        window.setBackgroundDrawableResource(R.color.color_66000000);
    }

    @Override
    public String getWebviewUrl() {
        return UrlStrs.GAS_STATION_URL;
    }
}
