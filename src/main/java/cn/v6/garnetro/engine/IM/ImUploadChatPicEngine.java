/*
 * Uploads a chat picture as a multipart form and reports the outcome through CallBack, keyed by
 * the message's cmid. Both uploadPic overloads turn their input into JPEG bytes and then share
 * uploadBytes. A file path is scaled and size-limited. A bitmap is compressed and also written to
 * disk. uploadBytes posts the form and parses the reply on a Handler. Success passes the "link"
 * found inside the reply's "url" string, and each failure path passes cmid, the path and a message
 * text.
 */
package cn.v6.garnetro.engine.IM;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.bitmap.FileHelper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ImUploadChatPicEngine {
	protected static final String TAG = ImUploadChatPicEngine.class.getSimpleName();
	/**
	 * Upper bound in bytes, 1024 * 1024 = 1,048,576, passed to FileHelper by both overloads; the
	 * width and height bounds below are used only by the file-path overload.
	 */
	private double maxFileSize = 1024 * 1024;
	private double maxHeight = 550;
	private double maxWidth = 980;
	/**
	 * Sent as the form fields "size" and "pid" with every picture upload.
	 */
	private String sizeType = "s6";
	private String pid = "1004";
	CallBack callBack;

	public ImUploadChatPicEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * Uploads a picture file (scaled to at most 980x550 and 1 MB); the caller has already shown the
	 * local message for cmid.
	 */
	public void uploadPic(String picPath, String cmid) {
		byte[] image;
		try {
			// Any exception while reading or scaling reports failure with the caller's path and
			// returns before a request is built.
			image = FileHelper.pathToByte(picPath, maxWidth, maxHeight, maxFileSize);
		} catch (Exception e) {
			callBack.onUploadFail(cmid, picPath, "图片异常, 请重新选择图片.");
			return;
		}
		uploadBytes(image, cmid, picPath);
	}

	/**
	 * Uploads a cropped bitmap; it is also written to path so that a resend can read it.
	 */
	public void uploadPic(Bitmap bitmap, String cmid, String path) {
		byte[] image = FileHelper.bitmapToByte(bitmap, maxFileSize);
		FileHelper.writeFile(path, image);
		uploadBytes(image, cmid, path);
	}

	private void uploadBytes(byte[] image, final String cmid, final String path) {
		try {
			// Catches a null result from either FileHelper conversion: the failure callback fires
			// and nothing is sent.
			if (image == null) {
				callBack.onUploadFail(cmid, path, "图片异常, 请重新选择图片.");
				return;
			}
			MultipartBody requestBody = new MultipartBody.Builder()
					.setType(MultipartBody.FORM).addFormDataPart("size", sizeType)
					.addFormDataPart("pid", pid)
					.addFormDataPart("dtver", HttpParamUtils.DT_VER)
					.addFormDataPart("file", "pic.jpg",
							RequestBody.create(MediaType.parse("image/jpeg"), image))
					.build();

			// The Handler is created without a Looper argument, so it binds to the calling
			// thread's Looper and the callbacks run on that thread; uploadBytes must be called
			// from a thread that has one.
			NetworkServiceSingleton.createInstance().uploadFileOrPic(new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					Bundle data = msg.getData();
					String result = data.getString("result");
					LogUtils.i(TAG, "liuyue_result= " + result);
					// The network layer puts the literal "fail" in "result" when the request
					// itself fails; anything else is parsed as JSON.
					if (!"fail".equals(result)) {
						try {
							JSONObject json = new JSONObject(result);
							String flag = json.getString("flag");
							// This is read before the flag check, so a reply without "content"
							// throws JSONException and ends as a parse error even when flag is
							// "001".
							String content = json.getString("content");
							if ("001".equals(flag)) {
								JSONObject jsonContent = json.getJSONObject("content");
								// "s" (small) and "url" (large) are JSON strings of picture info.
								String url = jsonContent.getString("url");
								// "url" holds the large picture's info; its "link" is what is sent.
								String link = new JSONObject(url).optString("link");
								callBack.onUploadSuccess(link, cmid);
							} else {
								callBack.onUploadFail(cmid, path, content);
							}
						} catch (JSONException e) {
							callBack.onUploadFail(cmid, path, "数据解析错误");
							e.printStackTrace();
						}
					} else {
						callBack.onUploadFail(cmid, path, "网络连接失败");
					}
				}
			}, UrlStrs.UPLOAD_FOR_GENERAL, requestBody);
		} catch (Exception e) {
			// This catch covers only building and dispatching the request; handleMessage runs
			// later and handles its own errors.
			callBack.onUploadFail(cmid, path, "上传失败");
			e.printStackTrace();
		}
	}

	public interface CallBack {
		/** url: link of the uploaded picture. */
		void onUploadSuccess(String url, String cmid);

		void onUploadFail(String cmid, String path, String errorMsg);
	}
}
