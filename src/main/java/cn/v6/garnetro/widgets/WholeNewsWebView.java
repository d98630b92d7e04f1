/*
 * Web view for a news page that exposes a JavaScript bridge named appAndroid and reports its URL
 * to that bridge through getWebviewUrl. initValue must run before the page needs the bridge.
 * initLoadUrl stores the URL, reads the login state and then loads the page. setContent supplies
 * the string that the page reads back through getContent.
 */
package cn.v6.garnetro.widgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.base.DefaultWebviewJavascript;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.phone.SixRoomWebView;

public class WholeNewsWebView extends SixRoomWebView implements DefaultWebviewJavascript.OnWebviewUrlListener {
	private static final String TAG = "WholeNewsWebView";
	private BaseFragmentActivity activity2;
	private String token;
	/**
	 * 传入WEBVIEW的URL
	 */
	private String url2;

	/**
	 * 用户信息
	 */
	private String userId = null;
	private String encpass = null;


	private String content;
	
	public WholeNewsWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public WholeNewsWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public WholeNewsWebView(Context context) {
		super(context);
	}
	public void initValue(BaseFragmentActivity activity, String token) {
		this.token = token;
		this.activity2  = activity;
		addJavascriptInterface(new WholeNewsWebViewJavascript(activity2), "appAndroid");
	}
	/**
	 * 设置URL
	 * @param url
	 */
	public void initLoadUrl(String url) {
		// 获取用户信息
		url2 = url;
		loadUserInfo();// 一定要先请求 userinfo
		setUrl(url2);
	}
	
	/**
	 * 获取登录状态
	 */
	private void loadUserInfo() {
		userId = UserInfoUtils.getUserBean() == null ? null : UserInfoUtils.getUserBean().getId();
		encpass = Provider.readEncpass();
		// An empty encpass is stored as null, so empty and missing values look the same.
		encpass = TextUtils.isEmpty(encpass) ? null : encpass;
	}
	
	
	@Override
	public String getWebviewUrl() {
		return url2;
	}
	
	
	
	@Override
	public void scrollTo(int x, int y) {
		// Every scroll request is replaced by a scroll to the origin, so the view stays at its
		// top-left corner.
		super.scrollTo(0, 0);
	}

	public class WholeNewsWebViewJavascript extends DefaultWebviewJavascript {

		public WholeNewsWebViewJavascript(Activity activity) {
			super(activity, WholeNewsWebView.this);
	}
		
		/**
		 * Called from the page's script on a thread other than the UI thread. Returns null until
		 * setContent has been called.
		 */
		@JavascriptInterface
		public String getContent() {
			return content;
		}
	}

	public void setContent(String content) {
		this.content = content;
	}
}
