/*
 * Runs a web page's data requests and image uploads for a WebView screen. A JSON request
 * description is parsed into method, params and URL. It is sent either as a GET with identity and
 * context appended to the query string, or as a name/value list, and the response handler passes
 * the raw result or an error code to the view. For uploads, the WebView hands over a single or
 * array callback; a dialog offers camera or gallery, a permission listener launches the matching
 * activity, and onActivityResult delivers the chosen Uri and clears the callback. Fields such as
 * requestUrl, the two callbacks, pickerOpened and photoPath carry state between these calls, so a
 * new call overwrites the state of the previous one.
 */
package cn.v6.garnetro.v6library.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.WebviewInterface;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.permission.PermissionManager;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.statistic.RStatisticInfo;
import cn.v6.garnetro.v6library.statistic.StatisticManager;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.ChangeProFilePhotoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RWebViewPresenter implements WebviewInterface.RIWebViewPresenter {

	WebviewInterface.RIWebViewView view;
	private Activity activity;
	private String method;
	private String params;
	/**
	 * Prefix for the request URL when the JSON has no non-empty rtype.
	 */
	private String baseUrl = UrlStrs.URL_RADIO_BASE;
	/**
	 * Set by parseRequestJson, extended by sendRequest for GET, and read again by
	 * LoadDataFromWebHandler when the reply arrives; null means the last parse failed.
	 */
	String requestUrl;
	private String fromModule;
	private String pageId;
	private String watchId;
	// 上传文件
	private ValueCallback<Uri> mUploadMessage;
	/**
	 * Array callback from onShowFileChooser, while mUploadMessage is the single-Uri one from
	 * openFileChooser; each is nulled after it receives a value, so a later result cannot reach it
	 * again.
	 */
	private ValueCallback<Uri[]> mUploadMessages;
	/**
	 * Set by openCamera or openGallery just before the dialog dismisses; the dismiss listener
	 * reads it to decide whether to cancel the pending callbacks, then resets it.
	 */
	boolean pickerOpened = false;

	/**
	 * File the camera was told to write to, used when the camera result carries no Uri.
	 */
	private String photoPath;

	public RWebViewPresenter(WebviewInterface.RIWebViewView view, Activity activity) {
		this.view = view;
		this.activity = activity;
	}

	@Override
	public void loadDataFromWeb(String params,String fromModule,String pageId,String watchId) {
		this.fromModule = fromModule;
		this.pageId = pageId;
		this.watchId = watchId;
		parseRequestJson(params);
		// parseRequestJson leaves requestUrl null on any parse failure, so the view gets state
		// 1007 and nothing is sent.
		if (requestUrl == null) {
			notifyLoadError(1007);
			return;
		}
		sendRequest();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Nothing to answer when no upload callback is waiting, so other results are ignored.
		if(mUploadMessages == null && mUploadMessage == null){
			return;
		}
		// A cancelled or failed pick still answers the pending callback with null, so the page's
		// chooser is released.
		if (resultCode != Activity.RESULT_OK) {
			resetFileCallbacks(); // 这里料定了上面 if 确保了回调一定有效
			return;
		}
		if (requestCode == 101) { // 拍照时的回调
			// When the camera returns no Uri, the file at photoPath (passed as EXTRA_OUTPUT in
			// openCamera) is used if it exists; if neither is available, null is delivered.
			Uri result = data != null && data.getData() != null ? data.getData() : null;
			if (result == null && hasFile(photoPath)) {
				result = Uri.fromFile(new File(photoPath));
			}
			LogUtils.e("张三", "--chooseAbove------uri:" + result);
			if (mUploadMessages != null) {
				mUploadMessages.onReceiveValue(result != null ? new Uri[]{result} : null); // 拍照构造一个数组
				mUploadMessages = null;
			} else if (mUploadMessage != null) {
				mUploadMessage.onReceiveValue(result);
				mUploadMessage = null;
			}
		} else if (requestCode == 102){ // 从相册选择时的回调
			// When both callbacks are set, the single-Uri one is answered first.
			if (mUploadMessage != null) {
				handleSingleFileResult(resultCode, data);
			} else if (mUploadMessages  != null) {
				handleMultiFileResult(resultCode, data);
			} else {
				ToastUtils.showToast("发生错误");
			}
		}
	}

	/**
	 * 重置监听回调——JAVASCRIPT
	 */
	final void resetFileCallbacks() {
		// Answers each pending callback with null and clears it; used for non-OK results and when
		// the dialog closes without opening a picker.
		if (mUploadMessages != null) {
			mUploadMessages.onReceiveValue(null);
			mUploadMessages = null;
		}
		if (mUploadMessage != null) {
			mUploadMessage.onReceiveValue(null);
			mUploadMessage = null;
		}
	}

	@Override
	public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {
		// Stored before the dialog shows, so the result can be routed here; an earlier unanswered
		// array callback is replaced.
		this.mUploadMessages = filePathCallback;
		LogUtils.i("WebviewActivity", "openFileChooser  API >= 21(Android 5.0.1) ");
		showPhotoChooser();
	}

	@Override
	public void openFileChooser(ValueCallback<Uri> uploadMsg) {
		mUploadMessage = uploadMsg;
		LogUtils.i("WebviewActivity", "openFileChooser  16<= API <= 20 ");
		showPhotoChooser();
	}	/**
	 * 从图库获取图片
	 */
	final void openGallery() {
		pickerOpened = true; // 此时已处于选择状态，关闭对话框时不重置回调
		Intent photoIntent = new Intent(Intent.ACTION_PICK, null);
		photoIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// Request code 102 routes the result to the gallery branch of onActivityResult.
		activity.startActivityForResult(Intent.createChooser(photoIntent,
				"Image Chooser"), 102);
	}
	/**
	 * 照相取得图片
	 */
	final void openCamera() {
		pickerOpened = true; // 此时已处于选择状态，关闭对话框时不重置回调
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Name is timestamped in the external storage root, and the path is kept so
		// onActivityResult can find the photo when request code 101 returns.
		photoPath = Environment.getExternalStorageDirectory() + "//" + System.currentTimeMillis() + ".jpg";
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
		activity.startActivityForResult(intent, 101);
	}

	/**
	 * The camera choice goes through the camera permission to openCamera, and the gallery choice
	 * through the storage permission (onlyCallback false) to openGallery. Closing the dialog
	 * without either cancels the callbacks.
	 */
	private void showPhotoChooser() {
		ChangeProFilePhotoDialog changeProFilePhotoDialog = new ChangeProFilePhotoDialog(activity);
		changeProFilePhotoDialog.setOnChoiceAvatarClickListener(new ChoiceAvatarClickListener(this));
		changeProFilePhotoDialog.setOnDismissListener(new PhotoChooserDismissListener(this));
		changeProFilePhotoDialog.show();
	}

	@Override
	public void checkStoragePermission(final boolean onlyCallback) {//跳转到相册、申请存储卡权限调用此接口检测权限

		// With onlyCallback true a grant only notifies the view; with false it opens the gallery.
		// Denial is a no-op in the listener.
		PermissionManager.checkReadOrWriteStoragePermission(activity, new StoragePermissionListener(this, onlyCallback));
	}

	final void requestCameraPermission() {
		PermissionManager.checkCameraPermission(activity, new CameraPermissionListener(this));
	}

	@Override
	public void appCertification(String result, String flag) {
	}

	@Override
	public void requestAlipayRealNameCheckResult() {

		List<NameValuePair> params = new ArrayList<>();
		// A missing or empty stored encpass is sent as an empty string.
		NameValuePair authParam = new BasicNameValuePair("encpass",TextUtils.isEmpty(Provider.readEncpass()) ? "" : Provider.readEncpass());
		params.add(new BasicNameValuePair("padapi", "user-alipayRealNameCheckResult.php"));
		params.add(authParam);

		NetworkServiceSingleton.createInstance().sendAsyncRequest(new AlipayResultHandler(this), UrlStrs.URL_INDEX_INFO, params);

	}

	/**
	 * 多个选择返回——JAVASCRIPT
	 * @param resultCode
	 * @param intent
	 */
	private void handleMultiFileResult(int resultCode, Intent intent) {

		// Each branch delivers a one-element array or null and then clears the callback; the
		// caller only enters here when mUploadMessages is non-null.
		if (Activity.RESULT_OK == resultCode) {
			if (intent != null) {
				Uri result = intent.getData();
				if (result != null) {
					Uri[] results = new Uri[]{result};
					LogUtils.e("张三", "--chooseAbove------uri:" + results);
					mUploadMessages.onReceiveValue(results);
				} else {
					mUploadMessages.onReceiveValue(null);
				}
			} else {
				mUploadMessages.onReceiveValue(null);
			}
		} else {
			mUploadMessages.onReceiveValue(null);
		}
		mUploadMessages = null;;
	}

	/**
	 * 单选返回——JAVASCRIPT
	 * @param resultCode
	 * @param intent
	 */
	private void handleSingleFileResult(int resultCode, Intent intent) {

		// Same pattern as the multi-file case: the result Uri or null, then the callback is
		// cleared.
		if (Activity.RESULT_OK == resultCode) {
			if (intent != null) {
				Uri result = intent.getData();
				LogUtils.e("张三", "--chooseAbove------uri:" + result);
				if (result != null) {
					mUploadMessage.onReceiveValue(result);
				} else {
					mUploadMessage.onReceiveValue(null);
				}
			} else {
				mUploadMessage.onReceiveValue(null);
			}
		} else {
			mUploadMessage.onReceiveValue(null);
		}
		mUploadMessage = null;
	}

	/**
	 * 判断是否有这个文件
	 * @param path
	 * @return
	 */
	public static boolean hasFile(String path) {
		// False when the path is missing or File construction throws, e.g. a null path makes new
		// File throw NullPointerException, which is caught here.
		boolean isHas = false;
		try {
			isHas = new File(path).exists();
		} catch (Exception e) {
			return isHas;
		}
		return isHas;
	}


	/**
	 * 发起请求接口数据
	 */
	private void sendRequest() {
		LogUtils.e("WebviewActivity", "----method---" + method + "|params:" + params);
		List<NameValuePair> nvps = null;
		// Pieces start with "&", so the parsed URL must already contain a query. Empty pageId and
		// fromModule become "0" and an empty watchId becomes the current millis. For example,
		// "a.php?x=1" with pageId "" gains "&pageid=0"; the raw params string is appended last.
		if ("GET".equals(method)) {
			requestUrl += "&encpass=" + Provider.readEncpass() + "&logiuid=" + UserInfoUtils.getLoginUID() + "&pageid=" +
					(TextUtils.isEmpty(pageId) ? "0" : pageId) + "&watchid=" +
					(TextUtils.isEmpty(watchId) ? String.valueOf(System.currentTimeMillis()) : watchId) + "&dtver=" + HttpParamUtils.DT_VER +
					"&from_module=" + (TextUtils.isEmpty(fromModule) ? "0" : fromModule);
			if (!TextUtils.isEmpty(params)) {
				requestUrl += "&" + params;
			}
		} else {
			// Any method other than "GET" sends a name/value list; nvps stays null for GET.
			nvps = buildRequestParams();
		}

		// The handler is built with the default constructor, so replies are handled on the calling
		// thread's looper.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new LoadDataFromWebHandler(this), requestUrl, nvps);
	}

	@Override
	public void sendHasShowApplyTeamAnim(){

		// Base params plus encpass, padapi and act=clear. The reply is handled on the main looper,
		// and only a flag other than "001" shows a toast.
		List<NameValuePair> paramsNv = HttpParamUtils.getBaseParamList();
		NameValuePair encpassNv = new BasicNameValuePair("encpass", Provider.readEncpass());
		NameValuePair act = new BasicNameValuePair("act", "clear");
		NameValuePair padapiNv = new BasicNameValuePair("padapi", "channel-teamSign.php");
		paramsNv.add(encpassNv);
		paramsNv.add(padapiNv);
		paramsNv.add(act);
		String requestUrl = UrlStrs.URL_RADIO_BASE_INDEX;
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new ApplyTeamAnimHandler(this, Looper.getMainLooper()), requestUrl, paramsNv);
	}

	/**
	 * 报告充值点击统计
	 */
	final void reportRechargeClick() {
		// Uses the fromModule and pageId saved by the last loadDataFromWeb.
		StatisticManager.getInstance()
				.clickStatistic(fromModule, RStatisticInfo.PAGE_H5_RECHARGE, "charge", pageId);

	}

	/**
	 * "method", "params" and "url" are required; a missing one throws into the outer catch and
	 * requestUrl becomes null. rtype is optional: a non-empty value replaces baseUrl as the
	 * prefix, while a missing one throws into the inner catch and falls back to baseUrl. Example:
	 * {"method":"POST","params":"a=1","url":"x.php"} gives baseUrl + "x.php".
	 */
	private void parseRequestJson(String params) {
		JSONObject jsonObject;

		try {
			jsonObject = new JSONObject(params);
			method = jsonObject.getString("method");
			this.params = jsonObject.getString("params");
			try {
				String rtype = jsonObject.getString("rtype");
				if (rtype != null && !TextUtils.isEmpty(rtype)) {
					requestUrl = rtype + jsonObject.getString("url");
				} else {
					requestUrl = baseUrl + jsonObject.getString("url");
				}
			} catch (Exception e) {
				requestUrl = baseUrl + jsonObject.getString("url");
			}
		} catch (Exception e) {
			e.printStackTrace();
			requestUrl = null;
		}

	}
	/**
	 * 通知加载H5失败
	 * @param state
	 */
	void notifyLoadError(int state){
		// Does nothing once the view is null.
		if(view != null) {
			view.loadDataFromWebError(state);
		}
	}
	/**
	 * 构造请求参数
	 * @return
	 */
	private List<NameValuePair> buildRequestParams() {
		// Empty values become "", except watchid, which defaults to the current millis. The params
		// string is then split on "&" and each piece goes through addParamPair; for example,
		// "a=1&b=&c" adds only a=1.
		LogUtils.e("WebviewActivity", "logiuid:" + UserInfoUtils.getLoginUID() + "|from_module:" + fromModule + "|pageid:" + pageId + "|watchid:" + watchId);
		List<NameValuePair> nvps = new ArrayList<>();
		nvps.addAll(HttpParamUtils.getBaseParamList());
		NameValuePair encpassParam = new BasicNameValuePair("encpass",TextUtils.isEmpty(Provider.readEncpass()) ? "" : Provider.readEncpass());
		NameValuePair logiuidParam = new BasicNameValuePair("logiuid",TextUtils.isEmpty(UserInfoUtils.getLoginUID()) ? "" : UserInfoUtils.getLoginUID());
		NameValuePair fromModuleParam = new BasicNameValuePair("from_module",TextUtils.isEmpty(fromModule) ? "" : fromModule);
		NameValuePair pageidParam = new BasicNameValuePair("pageid",TextUtils.isEmpty(pageId) ? "" : pageId);
		NameValuePair watchidParam = new BasicNameValuePair("watchid",TextUtils.isEmpty(watchId) ? String.valueOf(System.currentTimeMillis()) : watchId);

		nvps.add(encpassParam);
		nvps.add(logiuidParam);
		nvps.add(fromModuleParam);
		nvps.add(pageidParam);
		nvps.add(watchidParam);

		if (params.contains("&")) {
			String[] paramss = params.split("&");
			for (int i = 0; i < paramss.length; i++) {
				addParamPair(nvps, paramss[i]);
			}
		} else {
			addParamPair(nvps, params);
		}
		return nvps;
	}

	/**
	 * 添加键值对
	 * @param nvps
	 * @param paramName
	 */
	private void addParamPair(List<NameValuePair> nvps, String paramName) {
		if (paramName.contains("=")) {
			// A limit of 2 keeps later "=" in the value: "t=a=b" gives key t and value "a=b".
			// Empty values are skipped, and a key matching a base param is added again, not
			// replaced.
			String[] params = paramName.split("=", 2);
			if (params.length == 2) {
				String kName = params[0];
				String value = params[1];
				if (!TextUtils.isEmpty(value)) {
					NameValuePair param = new BasicNameValuePair(kName, value);
					nvps.add(param);
				}
			}
		}
	}

	/**
	 * Turns dialog clicks into permission checks; the actual pickers open only from the permission
	 * listeners.
	 */
	static class ChoiceAvatarClickListener
			implements ChangeProFilePhotoDialog.OnChoiceAvatarClickListener {
		final RWebViewPresenter presenter;

		ChoiceAvatarClickListener(RWebViewPresenter presenter) {
			this.presenter = presenter;
		}

		@Override
		public void clickCameraView() {
			this.presenter.requestCameraPermission();
		}

		@Override
		public void clickGalleryView() {
			this.presenter.checkStoragePermission(false);
		}
	}

	static class PhotoChooserDismissListener
			implements DialogInterface.OnDismissListener {
		final RWebViewPresenter presenter;

		PhotoChooserDismissListener(RWebViewPresenter presenter) {
			this.presenter = presenter;
		}

		@Override
		public void onDismiss(DialogInterface dialog) {
			// A dismissal without a picker cancels the callbacks; the flag is cleared so the next
			// dialog starts fresh.
			if (!this.presenter.pickerOpened) {
				this.presenter.resetFileCallbacks();
			}
			this.presenter.pickerOpened = false;
		}
	}

	/**
	 * Grant either reports to the view or opens the gallery, depending on onlyCallback.
	 */
	static class StoragePermissionListener
			implements PermissionManager.PermissonListener {
		final RWebViewPresenter presenter;
		final boolean onlyCallback;

		StoragePermissionListener(RWebViewPresenter presenter, boolean onlyCallback) {
			this.presenter = presenter;
			this.onlyCallback = onlyCallback;
		}

		@Override
		public void onDenied() {
		}

		@Override
		public void onGranted() {
			if (this.onlyCallback) {
				if (this.presenter.view != null) {
					this.presenter.view.onGetStoragePermissionSucess();
				}
			} else {
				this.presenter.openGallery();
			}
		}
	}

	/**
	 * "fail" maps to NET_ERROR. Flag "001" with status "1" goes to loadAlipayResult; any other
	 * status or flag goes to loadAlipayError with content.msg. A missing field or bad JSON maps to
	 * JSON_PARSE_ERROR.
	 */
	static class AlipayResultHandler extends Handler {
		final RWebViewPresenter presenter;

		AlipayResultHandler(RWebViewPresenter presenter) {
			super();
			this.presenter = presenter;
		}

		@Override
		public void handleMessage(Message msg) {
			String result = msg.getData().getString("result");
			if (result.equals("fail")) {
				this.presenter.notifyLoadError(HandleErrorUtils.NET_ERROR);
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.getString("flag");
					JSONObject content = json.getJSONObject("content");
					if ("001".equals(flag)) {
						String alipay_status = content.getString("status");
						if("1".equals(alipay_status)){
							if (this.presenter.view != null) {
								this.presenter.view.loadAlipayResult(alipay_status);
							}
						}else{
							if (this.presenter.view != null) {
								this.presenter.view.loadAlipayError(content.getString("msg"));
							}
						}
					} else if (this.presenter.view != null) {
						this.presenter.view.loadAlipayError(content.getString("msg"));
					}
				} catch (Exception e) {
					e.printStackTrace();
					this.presenter.notifyLoadError(HandleErrorUtils.JSON_PARSE_ERROR);
				}
			}
			super.handleMessage(msg);
		}
	}

	static class CameraPermissionListener
			implements PermissionManager.PermissonListener {
		final RWebViewPresenter presenter;

		CameraPermissionListener(RWebViewPresenter presenter) {
			this.presenter = presenter;
		}

		@Override
		public void onDenied() {
		}

		@Override
		public void onGranted() {
			this.presenter.openCamera();
		}
	}

	/**
	 * Reads the presenter's current requestUrl when the reply arrives, not the URL the request was
	 * sent with.
	 */
	static class LoadDataFromWebHandler extends Handler {
		final RWebViewPresenter presenter;

		LoadDataFromWebHandler(RWebViewPresenter presenter) {
			super();
			this.presenter = presenter;
		}

		@Override
		public void handleMessage(Message msg) {
			String result = msg.getData().getString("result");
			if (result.equals("fail")) {
				this.presenter.notifyLoadError(HandleErrorUtils.NET_ERROR);
			} else {
				LogUtils.i("h5请求网络回调", "result：" + result);
				try {
					JSONObject jsonObj = new JSONObject(result);
					String flag = jsonObj.getString("flag");
					// For that endpoint, the click statistic is reported, then content.mweb_url
					// and order_no go to getWeChatOk before loadDataFromWebOK. A missing field
					// throws, so the view gets JSON_PARSE_ERROR instead of the result.
					if (this.presenter.requestUrl.contains("xxff-oc.php")) {
						this.presenter.reportRechargeClick();
						JSONObject contentObject = jsonObj.getJSONObject("content");
						String h5url = contentObject.getString("mweb_url");
						String order_no = contentObject.getString("order_no");
						if (this.presenter.view != null) {
							this.presenter.view.getWeChatOk(h5url, order_no);
						}
					}
					if (this.presenter.view != null) {
						this.presenter.view.loadDataFromWebOK(result);
					}
				} catch (Exception e) {
					this.presenter.notifyLoadError(HandleErrorUtils.JSON_PARSE_ERROR);
					e.printStackTrace();
				}
			}
			super.handleMessage(msg);
		}
	}

	/**
	 * Parse errors are only printed; the view is not notified.
	 */
	static class ApplyTeamAnimHandler extends Handler {
		final RWebViewPresenter presenter;

		ApplyTeamAnimHandler(RWebViewPresenter presenter, Looper looper) {
			super(looper);
			this.presenter = presenter;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle bundle = msg.getData();
			String result = bundle.getString("result");

			if (!"fail".equals(result)) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String flag = jsonObject.optString("flag");

					if (!"001".equals(flag)) {
						ToastUtils.showToast(jsonObject.optString("content"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
