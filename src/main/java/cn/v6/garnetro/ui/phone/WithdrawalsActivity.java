/*
 * Shows a web page in a WebView, taking its URL and title from the intent extras, under a title
 * bar with back and close buttons. onCreate reads the extras, builds the views, configures and
 * loads the WebView, then wires the error view, and each later step relies on the fields set by
 * the earlier ones. The page loads only when the network check passes; otherwise the network-error
 * view appears, and tapping it opens the system wireless settings. Back navigation walks the
 * WebView's history before the activity closes.
 */
package cn.v6.garnetro.ui.phone;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.base.BaseWebviewActivity;
import cn.v6.garnetro.v6library.net.NetworkState;
import cn.v6.garnetro.v6library.utils.PackageInfoUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

public class WithdrawalsActivity extends BaseWebviewActivity {

	private TextView titleView;
	TextView closeButton;
	private String title;
	View networkErrorView;
	RelativeLayout progressBar;

	@Override
	protected void reload() {
		if (mWebView != null)
			mWebView.reload();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initWebView, which reads title and eventUrl from these extras.
		readIntentExtras();
		initViews();
		initWebView();
		initNetworkErrorListener();
	}

	private void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			eventUrl = extras.getString("eventurl");
			title = extras.getString("title");
		}
	}

	private void initViews() {
		setContentView(R.layout.phone_activity_withdrawals);
		titleView = (TextView) findViewById(R.id.titlebar_title);
		closeButton = (TextView) findViewById(R.id.titlebar_close);
		mWebView = (WebView) findViewById(R.id.event_web);
		progressBar = (RelativeLayout) findViewById(R.id.rl_progressBar);
		networkErrorView = findViewById(R.id.view_networkError);
		findViewById(R.id.titlebar_left).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				handleBack(true);
			}
		});
		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				WithdrawalsActivity.this.finish();
				overridePendingTransition(R.anim.msg_verify_fragment_in, R.anim.msg_verify_fragment_out);
			}
		});
	}

	/**
	 * Returns true only when the caller should fall back to the default back behaviour. With page
	 * history it goes back and returns false. With no history, a title-bar tap finishes the
	 * activity and returns false, while a system back (false) returns true. A null WebView also
	 * returns true.
	 */
	final boolean handleBack(boolean isTopClick) {
		if (mWebView != null) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
				return false;
			} else if (isTopClick) {
				finish();
				overridePendingTransition(R.anim.msg_verify_fragment_in, R.anim.msg_verify_fragment_out);
				return false;
			}
		}
		return true;
	}

	private void initWebView() {
		if (!TextUtils.isEmpty(title))
			titleView.setText(title);

		setWebViewAttribute();
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The close button is shown once the page starts a navigation the WebView offers
				// for overriding.
				if (closeButton.getVisibility() == View.GONE)
					closeButton.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(url)) {
					// URLs with this payment scheme go to an external app through a VIEW intent.
					// Returning true keeps the WebView from loading them. If startActivity throws,
					// a toast appears and false lets the WebView try the URL. If the package is
					// missing, a toast appears and control falls through to false.
					if (url.startsWith("weixin://wap/pay?")) {
						if (PackageInfoUtils.isAppInstalled(WithdrawalsActivity.this, "com.tencent.mm")) {
							try {
								Intent intent = new Intent();
								intent.setAction("android.intent.action.VIEW");
								Uri content_url = Uri.parse(url);
								intent.setData(content_url);
								startActivity(intent);
								return true;
							} catch (Exception e) {
								ToastUtils.showToast("请安装微信最新版！");
								return false;
							}
						} else {
							ToastUtils.showToast("请安装微信！");
						}
					}
				}
				// Any other URL, including an empty one, is loaded by the WebView itself.
				return false;
			}

			// 页面加载完成
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				progressBar.setVisibility(View.VISIBLE);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				networkErrorView.setVisibility(View.VISIBLE);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

		});
		if (NetworkState.checkNet(this)) {
			// The chrome client is only set when the network check passes, so the offline path has
			// none.
			mWebView.setWebChromeClient(webChromeClient);
			mWebView.loadUrl(eventUrl);
		} else {
			networkErrorView.setVisibility(View.VISIBLE);
		}
	}

	private void initNetworkErrorListener() {
		networkErrorView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// This only opens the settings screen; the page is not reloaded when the user
				// returns.
				Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The super call and exit animation happen only when handleBack has neither gone back nor
		// finished.
		if (handleBack(false)) {
			super.onBackPressed();
			overridePendingTransition(R.anim.msg_verify_fragment_in, R.anim.msg_verify_fragment_out);
		}
	}
}
