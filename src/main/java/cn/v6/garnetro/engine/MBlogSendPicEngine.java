/*
 * Uploads one image as a multipart form post and reports the outcome through CallBack. When a path
 * is given, the bytes come from FileHelper.pathToByte using the engine's width, height and size
 * values, and they replace any data passed in; otherwise the given data is sent unchanged. A reply
 * of "fail" maps to error(1006), flag "001" to resultInfo(content), other flags to
 * handleErrorInfo, and JSON errors to error(1007).
 */
package cn.v6.garnetro.engine;

import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.utils.bitmap.FileHelper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MBlogSendPicEngine {
	protected static final String TAG = "MBlogSendPicEngine";

	private String scriptName;
	CallBack callBack;
	/**
	 * maxSize, maxHeight and maxWidth are fixed in the constructor at 1048576, 550 and 980, and
	 * are used only as arguments to FileHelper.pathToByte.
	 */
	private double maxSize;
	private double maxHeight;
	private double maxWidth;

	public MBlogSendPicEngine(CallBack callBack) {
		scriptName = "message-fansq_message_uploadpic.php";
		maxSize = 1024 * 1024;
		maxHeight = 550;
		maxWidth = 980;
		this.callBack = callBack;
	}

	public void sendMBlogPic(byte[] data, String path, String encpass) {
		// A non-null path takes precedence: data is overwritten even when bytes were supplied.
		if (path != null) {
			data = FileHelper.pathToByte(path, maxWidth, maxHeight, maxSize);
		}
		// Catches both a null data argument with no path and a null result from the path
		// conversion. In either case error(1022) is reported and no request is sent.
		if (data == null) {
			callBack.error(1022);
			return;
		}
		// logiuid is read from UserInfoUtils at call time rather than passed in, and the file part
		// is named pic.jpg.
		MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart("callback", "")
				.addFormDataPart("url", "")
				.addFormDataPart("for", "2")
				.addFormDataPart("encpass", encpass)
				.addFormDataPart("dtver", HttpParamUtils.DT_VER)
				.addFormDataPart("logiuid", UserInfoUtils.getLoginUID())
				.addFormDataPart("file", "pic.jpg", RequestBody.create(MediaType.parse("image/png"), data))
				.build();
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, scriptName);
		NetworkServiceSingleton.createInstance().uploadFileOrPic(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String result = msg.getData().getString("result");
				LogUtils.i(TAG, "result_MBlogSendPicEngine2==" + result);
				if (!"fail".equals(result)) {

					try {
						JSONObject jsonObject = new JSONObject(result);
						String flag = jsonObject.getString("flag");
						String content = jsonObject.getString("content");
						if ("001".equals(flag)) {
							callBack.resultInfo(content);
						} else {
							callBack.handleErrorInfo(flag, content);
						}

						LogUtils.i(TAG, "content= " + content);
					} catch (JSONException e) {
						callBack.error(1007);
						e.printStackTrace();
					}

				} else {
					callBack.error(1006);
				}
			}

		}, url, body);

	}

	public interface CallBack {

		void error(int errorCode);

		void resultInfo(String path);

		void handleErrorInfo(String code,String errmsg);
	}
}
