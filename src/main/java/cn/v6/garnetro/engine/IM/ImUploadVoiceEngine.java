/*
 * Uploads a recorded voice file as a multipart form with the caller's encpass and logiuid, and
 * reports the result through CallBack. sendByteVoice reads the file into bytes and names the part
 * after the path's last segment. The reply is parsed on a Handler bound to the calling thread's
 * Looper. On flag "001" the reply content is handed over as the file's address, together with the
 * caller's uid and sendTag, so the caller can match the result to its message.
 */
package cn.v6.garnetro.engine.IM;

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

public class ImUploadVoiceEngine {
	protected static final String TAG = ImUploadVoiceEngine.class.getSimpleName();
	CallBack callBack;

	public ImUploadVoiceEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	public void sendByteVoice(final String filePath, final String uid, final String encpass, final String logiuid, final String sendTag) {
		// Takes the text after the last '/'. For example, "/a/b/v.flv" gives index 4 and "v.flv",
		// and a path without '/' gives -1 and so the whole string.
		int lastIndexOf = filePath.lastIndexOf("/");
		String fileNameWrap = filePath.substring(lastIndexOf + 1);
		LogUtils.i(TAG, "fileName= " + fileNameWrap);
		MultipartBody requestBody = null;
		try {
			byte[] readFileToBytes = FileHelper.readFileToBytes(filePath);
			if (readFileToBytes != null) {
				LogUtils.i(TAG, "音频文件不为空avoice.length =" + readFileToBytes.length);
			}
			// The credentials come from the arguments rather than being read inside the engine.
			requestBody = new MultipartBody.Builder()
					.setType(MultipartBody.FORM).addFormDataPart("encpass", encpass)
					.addFormDataPart("logiuid", logiuid).addFormDataPart("type", "file")
					.addFormDataPart("dtver", HttpParamUtils.DT_VER)
					.addFormDataPart("file", fileNameWrap,
								RequestBody.create(MediaType.parse("voice/flv"), readFileToBytes))
					.build();
		} catch (Exception e) {
			// The exception is only printed; execution continues to the upload call below with
			// requestBody as it stands.
			e.printStackTrace();
		}

		// Created without a Looper argument, so the callbacks run on the calling thread's Looper,
		// and that thread must have one.
		NetworkServiceSingleton.createInstance().uploadFileOrPic(new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					Bundle data = msg.getData();
					String result = data.getString("result");
					LogUtils.i(TAG, "result_sendByteVoice==" + result);
					if (!"fail".equals(result)) {
						try {
							JSONObject json = new JSONObject(result);
							String flag = json.getString("flag");
							String content = json.getString("content");
							// On "001" the reply content becomes the url, uid is echoed as second
							// and sendTag as cmid; other flags pass content as the error text.
							if ("001".equals(flag)) {
								//发送成功后，语音路径回调
								callBack.onUploadSuccess(content, uid, sendTag);
							} else {
								callBack.onUploadFail(sendTag, filePath, content);
							}
							// Logged after either callback, once content has been read.
							LogUtils.i(TAG, "content= " + content);
						} catch (JSONException e) {
							callBack.onUploadFail(sendTag, filePath, "数据解析错误");
							e.printStackTrace();
						}
					} else {
						callBack.onUploadFail(sendTag, filePath, "网络连接失败");
					}
				}
			}, UrlStrs.UPLOAD_FOR_VOICE, requestBody);
	}

	/**
	 * second (passed as the uid argument of sendByteVoice) and sendTag (the message cmid) are
	 * echoed back, so the caller can match a result to its message.
	 */
	public interface CallBack {
		/** url: the uploaded file's address (the reply content). */
		void onUploadSuccess(String url, String second, String cmid);

		/**
		 * Failures echo sendTag and the original filePath, so the caller can find the message and
		 * its local file again.
		 */
		void onUploadFail(String cmid, String filePath, String errorMsg);
	}
}
