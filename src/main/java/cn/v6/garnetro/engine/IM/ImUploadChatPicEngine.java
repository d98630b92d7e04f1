package cn.v6.garnetro.engine.IM;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.bean.im.ImPicUploadBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.bitmap.FileHelper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads a chat picture as a multipart form and reports progress and results through CallBack.
 * Every callback runs on the Looper of the thread that called uploadPic.
 */
public class ImUploadChatPicEngine {
	protected static final String TAG = ImUploadChatPicEngine.class.getSimpleName();
	/**
	 * 1024 * 1024 = 1,048,576 bytes. This is the size bound passed to FileHelper, with 980 by 550
	 * as the width and height bounds.
	 */
	private double maxFileSize = 1024 * 1024;
	private double maxHeight = 550;
	private double maxWidth = 980;
	private String sizeType = "s6";
	private String pid = "1004";
	CallBack callBack;

	public ImUploadChatPicEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * pathToByte runs before startUpload. So a picture that cannot be read or scaled reports "999"
	 * through handleErrorInfo and never gets a start notice.
	 */
	public void uploadPic(String picPath, String picInfoWrap) {
		byte[] image=null;
		try {
			image = FileHelper.pathToByte(picPath, maxWidth, maxHeight, maxFileSize);
			callBack.startUpload(picInfoWrap, picPath);
			uploadBytes(image, picInfoWrap, picPath);
		} catch (Exception e) {
			callBack.handleErrorInfo("999", "图片异常, 请重新选择图片.", picInfoWrap, picPath);
			return;
		}
	}

	public void uploadPic(Bitmap bitmap, String picPathWrap, String picInfoWrap) {
		byte[] image = FileHelper.bitmapToByte(bitmap, maxFileSize);
		FileHelper.writeFile(picInfoWrap, image);
		callBack.startUpload(picPathWrap, picInfoWrap);
		uploadBytes(image, picPathWrap, picInfoWrap);
	}

	/**
	 * A null image ends with error 1022 before any request is sent.
	 */
	private void uploadBytes(byte[] image, String picPathWrap, String picInfoWrap) {
		try {
			if (image == null) {
				callBack.error(1022, picPathWrap, picInfoWrap);
				return;
			}
			// The form fields go out in this order: size, pid, dtver, then the JPEG bytes under
			// the file name "pic.jpg".
			MultipartBody requestBody = new MultipartBody.Builder()
					.setType(MultipartBody.FORM).addFormDataPart("size", sizeType)
					.addFormDataPart("pid", pid)
					.addFormDataPart("dtver", HttpParamUtils.DT_VER)
					.addFormDataPart("file", "pic.jpg",
							RequestBody.create(MediaType.parse("image/jpeg"), image))
					.build();

			// new Handler() binds to the calling thread's Looper. On a thread without one it
			// throws, and the catch below turns that into error 1022.
			NetworkServiceSingleton.createInstance().uploadFileOrPic(new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					Bundle data = msg.getData();
					String result = data.getString("result");
					LogUtils.i(TAG, "liuyue_result= " + result);
					// A result of "fail" means no usable response and maps to 1006. A body that is
					// not valid JSON, or lacks "flag" or "content", maps to 1007.
					if (!"fail".equals(result)) {
						try {
							JSONObject json = new JSONObject(result);
							String flag = json.getString("flag");
							// This is read before the flag is checked, so even an error reply must
							// carry "content".
							String content = json.getString("content");
							if ("001".equals(flag)) {
								JSONObject jsonContent = json.getJSONObject("content");
								// "s" and "url" are read as strings and parsed a second time, each
								// into an ImPicUploadBean.
								String s = jsonContent.getString("s");
								String url = jsonContent.getString("url");
								ImPicUploadBean sPicInfo = JsonParseUtils.json2Obj(s, ImPicUploadBean.class);
								ImPicUploadBean urlPicInfo = JsonParseUtils.json2Obj(url, ImPicUploadBean.class);
								callBack.picInfo(sPicInfo, urlPicInfo, picPathWrap);
							} else {
								callBack.handleErrorInfo(flag, content, picPathWrap,
										picInfoWrap);
							}
						} catch (JSONException e) {
							callBack.error(1007, picPathWrap, picInfoWrap);
							e.printStackTrace();
						}
					} else {
						callBack.error(1006, picPathWrap, picInfoWrap);
					}
				}
			}, UrlStrs.UPLOAD_FOR_GENERAL, requestBody);
		} catch (Exception e) {
			callBack.error(1022, picPathWrap, picInfoWrap);
			e.printStackTrace();
		}
	}

	/**
	 * Error ids passed to error(): 1006 means no response, 1007 means an unparseable reply, and
	 * 1022 means no image or the request could not be started. handleErrorInfo gets the server
	 * flag and content, or "999" for an unreadable picture.
	 */
	public interface CallBack {
		public void startUpload(String archUrl, String info);
		public void error(int id, String archUrl, String info);
		public void handleErrorInfo(String flag, String content, String archUrl, String info);
		public void picInfo(ImPicUploadBean picInfoSmall, ImPicUploadBean picInfoLarge, String pathWrap);
	}
}
