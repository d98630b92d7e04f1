/*
 * Bottom-anchored dialog that hosts a web page in a SixRoomWebView, with a JavaScript bridge bound
 * to the host activity and to this dialog. showDialog shows the window, rebuilds the web view if
 * an earlier dismiss destroyed it, and loads the URL. dismiss always tears the web view down and
 * clears cookies and cache, so each showing starts with a fresh view. getWebviewUrl reports the
 * current page URL to the bridge.
 */
package cn.v6.garnetro.widgets.phone;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.base.DefaultWebviewJavascript;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.DisPlayUtil;

public class H5GameDialog extends AutoDismissDialog implements DefaultWebviewJavascript.OnWebviewUrlListener {

	private SixRoomWebView webView;
	private Context context;
	private BaseFragmentActivity roomActivity;

	public H5GameDialog(@NonNull Context context) {
		super(context, R.style.Transparent_OutClose_NoTitle);
		this.context = context;
		// roomActivity stays null when the context is not a BaseFragmentActivity, and it is still
		// passed to the bridge and the web view.
		if (context instanceof BaseFragmentActivity) {
			roomActivity = (BaseFragmentActivity) context;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_h5_game);
		adjustWindow();
		initWebView();
	}

	private void adjustWindow() {
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		// In landscape the dialog is a fullscreen panel 420dp wide and full height, raised 5dp
		// from the bottom; in portrait it is a full-width sheet 320dp tall.
		if (DisPlayUtil.isLandscape()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			lp.width = DensityUtil.dip2px(420);
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;
			lp.y = DensityUtil.dip2px(5);
		} else {
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = DensityUtil.dip2px(320);
		}
		dialogWindow.setAttributes(lp);
	}

	private void initWebView() {
		webView = (SixRoomWebView) findViewById(R.id.web_view_h5_game);
		webView.setJavascriptInterface(new AppAndroid(roomActivity));
		webView.setActivity(roomActivity);
	}

	public void showDialog(String url) {
		// show() must come before setUrl because the web view is created in onCreate, or again here after a dismiss.
		show();
		if (webView == null) {
			setContentView(R.layout.dialog_h5_game);
			initWebView();
		}
		webView.setUrl(url);
		H5GameDialog.this.setCanceledOnTouchOutside(true);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		onDestory();
	}

	public void onDestory() {
		if (webView != null) {
			SixRoomWebView.clearCookies(context);
			SixRoomWebView.clearWebViewCache();
			webView.destroy();
			// Setting the field to null marks the view as gone, which showDialog checks before
			// rebuilding it.
			webView = null;
		}
	}

	@Override
	public String getWebviewUrl() {
		return webView.getUrl();
	}

	private final class AppAndroid extends PayWebviewJavascript {

		public AppAndroid(Activity activity) {
			super(activity, H5GameDialog.this);
		}
	}
}
