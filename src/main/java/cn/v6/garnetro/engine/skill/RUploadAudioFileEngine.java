/*
 * Uploads a recorded voice file to the file-upload URL and reports the result to the CallBack
 * given at construction. sendByteVoice reads the whole file into memory, posts it as a multipart
 * form through NetworkServiceSingleton and parses the reply in a Handler. uploadAudioFile instead
 * streams the file through the Retrofit Observable that uploadAudio builds. On success both paths
 * write the server's answer into the same UploadVoiceBean and pass it to handleInfo; otherwise
 * they report a flag and message through handleErrorInfo, or a numeric code through error.
 */
package cn.v6.garnetro.engine.skill;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.bean.UploadVoiceBean;
import cn.v6.garnetro.engine.CallBack;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.network.ServerException;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.bitmap.FileHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

@SuppressLint("HandlerLeak")
public class RUploadAudioFileEngine {

	// 上传文件的路径
	private String audioUploadPath = "audio-uploadAudio.php";

	CallBack callBack;

	public RUploadAudioFileEngine(CallBack callBack) {   
		this.callBack = callBack;
	}

	public void sendByteVoice(final UploadVoiceBean bean) {
		String url = UrlStrs.URL_UPDALOAD_FILE;
		MultipartBody multipartBody;
		String voiceFilePath = bean.getVoiceFilePath();
		// Keeps the text after the last slash, so "/sdcard/rec/a.amr" gives "a.amr". A path with
		// no slash gives lastIndexOf -1, so the start index is 0 and the whole path is used.
		String fileName = voiceFilePath.substring(voiceFilePath.lastIndexOf("/") + 1);
		try {
			byte[] tempBytes = FileHelper.readFileToBytes(bean.getVoiceFilePath());
			multipartBody = new MultipartBody.Builder()
					.setType(MultipartBody.FORM)
					.addFormDataPart("encpass", Provider.readEncpass(ContextHolder.getContext()))
					.addFormDataPart("logiuid", Provider.readId(ContextHolder.getContext()))
					.addFormDataPart("from", "yl")
					.addFormDataPart("type","file")
					.addFormDataPart("file", fileName,
							RequestBody.create(MediaType.parse("voice/flv"), tempBytes)).build();
		} catch (Exception e1) {
			// A failure to read the file or to build the form ends here with code 1025, before any
			// request is sent.
			callBack.error(1025);
			e1.printStackTrace();
			return;
		}

		// Created without a Looper argument, so it binds to the calling thread's Looper and
		// handleMessage runs on that thread; the caller needs a thread that has a Looper.
		Handler handlerInfo = new Handler() {
			public void handleMessage(final Message msg) {
				super.handleMessage(msg);
				String result = msg.getData().getString("result");
				LogUtils.e("上传", "上传音频文件succeed  result:" + result);
				// The literal "fail" maps to code 1006. Anything else is parsed as JSON, and a
				// missing flag or content key also ends in the 1007 branch.
				if (!"fail".equals(result)) {
					try {
						JSONObject rootJson = new JSONObject(result);
						String flag = rootJson.getString("flag");
						String content = rootJson.getString("content");
						// Flag "001" means the content string is the stored file's URL, which is
						// written into the bean before handleInfo.
						if ("001".equals(flag)) {
							bean.setNetVoiceUrl(content);
							callBack.handleInfo(bean);
						} else {
							callBack.handleErrorInfo(flag, content);
						}
					} catch (JSONException e) {
						callBack.error(1007);
						e.printStackTrace();
					}
				} else {
					callBack.error(1006);
				}
			}
		};

		NetworkServiceSingleton.createInstance().uploadFileOrPic(handlerInfo, url, multipartBody);
	}


	/**
	 * 上传电台音频
	 * @param bean
	 */
	public void uploadAudioFile(final UploadVoiceBean bean) {
		String voiceFilePath = bean.getVoiceFilePath();
		Observer<ResponseBody> observer = new Observer<ResponseBody>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(ResponseBody responseBody) {
				parseUploadResponse(responseBody);
			}

			// Reads the body once as a string. Flag "001" carries a content object whose url and
			// resid become the bean's net voice URL and sid; other flags pass the content string
			// to handleErrorInfo. Any exception, whether from reading the body or from a missing
			// key, becomes code 1007.
			private void parseUploadResponse(ResponseBody responseBody) {
				try {
					String result = responseBody.string();
					LogUtils.e("上传", "上传成功onNext：" + result);
					JSONObject rootJsonObject = new JSONObject(result);
					String flag = rootJsonObject.getString("flag");
					if ("001".equals(flag)) {
						if (null != bean) {
							// 上传成功的返回接口
							JSONObject contentJsonObject = rootJsonObject.getJSONObject("content");
							String netVoiceUrl = contentJsonObject.getString("url");
							String sid = contentJsonObject.getString("resid");
							bean.setNetVoiceUrl(netVoiceUrl);
							bean.setSid(sid);
							callBack.handleInfo(bean);
						} else {
							String content = rootJsonObject.getString("content");
							callBack.handleErrorInfo(flag, content);
						}
					} else {
						String content = rootJsonObject.getString("content");
						callBack.handleErrorInfo(flag, content);
					}
				} catch (Exception e) {
					e.printStackTrace();
					callBack.error(1007);
				}
			}

			@Override
			public void onError(Throwable throwable) {
				// A ServerException with code "203" is passed on with its message. Its other codes
				// are turned into an int by SafeNumberSwitchUtils for error, and any other
				// throwable gives 1007.
				if (throwable instanceof ServerException){
					String errorCode = ((ServerException) throwable).getErrorCode();
					if (errorCode.equals("203")){
						callBack.handleErrorInfo(errorCode,throwable.getMessage());
					}else {
						callBack.error(SafeNumberSwitchUtils.switchIntValue(errorCode));
					}
				}else {
					callBack.error(1007);
				}
			}

			@Override
			public void onComplete() {
			}
		};

		// Nothing is uploaded until this subscribe, which applies the RxSchedulersUtil transformer
		// first.
		uploadAudio(new File(voiceFilePath)).compose(RxSchedulersUtil.rxSchedulerToMain()).subscribe(observer);
	}

	public Observable<ResponseBody> uploadAudio(File file) {
		// The file is sent as an audio/mp3 part named file, under its own name.
		RequestBody requestBody = RequestBody.create(MediaType.parse("audio/mp3"), file);
		MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
		Retrofit retrofitSync = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.STRING, UrlStrs.URL_UPDALOAD_FILE);
		UploadFileApi uploadFileApi = retrofitSync.create(UploadFileApi.class);
		// The base parameters plus encpass travel in the query string through UploadFileApi's
		// QueryMap, not as form fields as in sendByteVoice.
		Map<String,String> stringStringMap= HttpParamUtils.getBaseParamMap();
		stringStringMap.put("encpass", Provider.readEncpass());
		return uploadFileApi.uploadAudioFile(stringStringMap,part);

	}

}
