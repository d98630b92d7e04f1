/*
 * Turns a picture into JPEG bytes and posts it as a multipart form, together with the account
 * fields, to the general upload host. The bytes come either from a file path through FileHelper
 * with size limits, or from compressing a Bitmap. Both sendPic overloads end in upload, which is
 * the single place that checks the data, builds the body and handles the reply on the main thread.
 */
package cn.v6.garnetro.engine;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.bitmap.FileHelper;

import java.io.ByteArrayOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Uploads a picture (avatar, photo, channel cover) to the general image upload host. A reply
 * {flag:"001", content:{pic, bigpic}} gives resultInfo(pic, bigpic); a success without urls gives
 * resultInfo(content); other flags errorString(flag, content). 1022: no picture data, 1006: request
 * failed, 1007: unreadable reply.
 */
public class UploadHeadPortraitEngine {
	private static final String TAG = "UploadHeadPortraitEngine";
	/**
	 * Byte limit handed to FileHelper.pathToByte: 1024 × 1024 = 1,048,576 bytes.
	 */
	private static final double MAX_SIZE = 1024 * 1024;
	/**
	 * Pixel limit used for both the width and height arguments of a path upload; Bitmap uploads
	 * are not scaled by it.
	 */
	private static final double MAX_SIDE = 1280;
	private final CallBack callBack;

	public UploadHeadPortraitEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	public void sendPic(String path, String encpass, String uid, String type) {
		// A null from pathToByte still reaches upload, where it is reported as error 1022.
		upload(FileHelper.pathToByte(path, MAX_SIDE, MAX_SIDE, MAX_SIZE), encpass, uid, type);
	}

	public void sendPic(Bitmap bitmap, String encpass, String uid, String type) {
		byte[] data = null;
		if (bitmap != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The Bitmap is encoded as JPEG at quality 90 with no resizing, and the whole encoded
			// image is held in memory before upload.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			data = out.toByteArray();
		}
		upload(data, encpass, uid, type);
	}

	private void upload(byte[] data, String encpass, String uid, String type) {
		// A null Bitmap and a path that gave no bytes end here alike, and no request is sent.
		if (data == null) {
			callBack.error(1022);
			return;
		}
		MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart("encpass", encpass)
				.addFormDataPart("logiuid", uid)
				.addFormDataPart("type", type)
				.addFormDataPart("dtver", HttpParamUtils.DT_VER)
				.addFormDataPart("file", "pic.jpg", RequestBody.create(MediaType.parse("image/jpeg"), data))
				.build();
		NetworkServiceSingleton.createInstance().uploadFileOrPic(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				String result = msg.getData().getString("result");
				LogUtils.i(TAG, "result: " + result);
				if ("fail".equals(result)) {
					callBack.error(1006);
					return;
				}
				try {
					JSONObject object = new JSONObject(result);
					String flag = object.getString("flag");
					if (!"001".equals(flag)) {
						callBack.errorString(flag, object.optString("content"));
						return;
					}
					// content may be an object or a plain string, and optJSONObject yields null
					// for a string. Example: {flag:"001",content:{pic:"a",bigpic:"b"}} gives
					// resultInfo("a","b"), while {flag:"001",content:"ok"} gives resultInfo("ok").
					// An object without pic is passed to the one-argument form as its JSON text.
					JSONObject content = object.optJSONObject("content");
					if (content != null && content.has("pic")) {
						// A missing bigpic is passed as an empty string, while a pic that is
						// present but not readable as a string throws and becomes 1007.
						callBack.resultInfo(content.getString("pic"), content.optString("bigpic"));
					} else {
						callBack.resultInfo(object.optString("content"));
					}
				} catch (Exception e) {
					callBack.error(1007);
				}
			}
		}, UrlStrs.UPLOAD_FOR_GENERAL, body);
	}

	public interface CallBack {
		void resultInfo(String content);

		void resultInfo(String pic, String bigpic);

		void error(int errorCode);

		void errorString(String flag, String content);
	}
}
