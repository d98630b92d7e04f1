/*
 * Uploads a JPEG cover image as a multipart form to the index URL and reports the server's answer
 * through an optional UploadListener. The caller sets the listener, then calls sendLiveCover. The
 * response arrives on a Handler, and its JSON 'flag' chooses between uploadSuccess, uploadFail and
 * numbered error codes.
 */
package cn.v6.garnetro.engine;

import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateLivePicEngine{
	static final String TAG = LiveRoomEngine.class.getSimpleName();
	/**
	 * May stay null. Every callback below checks it first, so the upload still runs without a
	 * listener.
	 */
	UploadListener uploadListener;

	public void setUploadListener(UploadListener uploadListener) {
		this.uploadListener = uploadListener;
	}

	public interface UploadListener {
		void uploadSuccess();
		void uploadFail(String flag, String msg);
		void error(int type);
	}

	public void sendLiveCover(final byte[] data, String encpass, String logiuid, String xyor) {
		// Null data returns at once, with no request and no callback.
		if (data == null)
			return;

		// 创建RequestBody，参数1：数据类型为图片类型，参数2：传递图片byte数组
		MultipartBody requestBody = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("xyor", xyor)
				.addFormDataPart("av", "2.6")
				.addFormDataPart("encpass", encpass)
				.addFormDataPart("logiuid", logiuid)
				.addFormDataPart("dtver", HttpParamUtils.DT_VER)
				.addFormDataPart("padapi", "room-createLivePicFlash2.php")
                .addFormDataPart("file", System.currentTimeMillis() + ".jpg",
                        RequestBody.create(MediaType.parse("image/jpeg"), data))
				.build();

		// 上传图片
		NetworkServiceSingleton.createInstance().uploadFileOrPic(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				String result = msg.getData().getString("result");
				LogUtils.i(TAG, "sendLiveCover---" + result);
				// The network layer puts the string "fail" in the result when the request itself
				// failed, and that path reports error code 1006.
				if(!"fail".equals(result)){
					try {
							JSONObject jsonObject = new JSONObject(result);
							String flag = jsonObject.getString("flag");
							String content = jsonObject.getString("content");
							// This check comes after parsing, so malformed JSON with no listener
							// still reaches the catch block, which checks the listener again.
							if(null == uploadListener){
								return;
							}
							if("001".equals(flag)){
								uploadListener.uploadSuccess();
							}else{
								uploadListener.uploadFail(flag, content);
							}
							LogUtils.i(TAG, "content= " + content);
					} catch (JSONException e) {
						// A body that is not JSON, or that lacks 'flag' or 'content', ends here as
						// error 1007.
						if (null != uploadListener) {
							uploadListener.error(1007);
						}
						e.printStackTrace();
					}
				}else{
					if (null != uploadListener) {
						uploadListener.error(1006);
					}
				}
			}
		}, UrlStrs.URL_INDEX_INFO, requestBody);
	}
}
