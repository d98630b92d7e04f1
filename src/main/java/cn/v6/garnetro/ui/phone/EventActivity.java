package cn.v6.garnetro.ui.phone;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;

/**
 * H5 event page. Extras: "eventurl" (page to load), optional "eventTitle" (fixed title; otherwise
 * the page title is shown) and "eventUrlFrom" (where the link came from, kept for the page only).
 */
public class EventActivity extends BaseFragmentActivity {

    private WebView webView;
    private TextView titleView;
    private String eventTitle;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        titleView = (TextView) findViewById(R.id.tv_event_title);
        webView = (WebView) findViewById(R.id.wv_event);
        findViewById(R.id.iv_event_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        String url = getIntent().getStringExtra("eventurl");
        eventTitle = getIntent().getStringExtra("eventTitle");
        if (!TextUtils.isEmpty(eventTitle)) {
            titleView.setText(eventTitle);
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (TextUtils.isEmpty(eventTitle)) {
                    titleView.setText(title);
                }
            }
        });
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
