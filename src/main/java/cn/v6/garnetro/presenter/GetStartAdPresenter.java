/*
 * Fetches the app-start advertisement for the current channel and package name, notifies an
 * optional listener, and caches the ad's files and bean locally. Results arrive on the private
 * GetAppStartAdCallBack, which casts them to AppStartAdBean. For type "1" it downloads the image,
 * plus an @3x variant on full-screen devices; for type "2" it downloads the single file. Each file
 * is saved in the splash directory under the MD5 of its URL and is skipped if a non-empty copy
 * already exists. After removeCallback, results are still cached but no listener is told.
 */
package cn.v6.garnetro.presenter;

import android.app.Activity;
import android.text.TextUtils;

import cn.v6.garnetro.bean.AppStartAdBean;
import cn.v6.garnetro.request.GetAppStartAdRequest;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.download.DownInfo;
import cn.v6.garnetro.v6library.download.FileLoader;
import cn.v6.garnetro.v6library.interfaces.CallBack;
import cn.v6.garnetro.v6library.utils.ChannelUtil;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.FileUtil;
import cn.v6.garnetro.v6library.utils.MD5Utils;
import cn.v6.garnetro.v6library.utils.bitmap.SaveFileUtils;

import java.io.File;

public class GetStartAdPresenter {
	
	

	private GetAppStartAdRequest request;
	private GetStartAdCallback callback;
	public void setGetStartAdCallback(GetStartAdCallback callback){
		this.callback=callback;
	}
	public GetStartAdPresenter(){
		
		initRequest();
	}
	
	private void initRequest(){
		if(request==null){
			request=new GetAppStartAdRequest(new GetAppStartAdCallBack());
		}
		
	}
	public void getStartAd(Activity act){
		request.getAppStartAd(act,ChannelUtil.getChannelNum(), ContextHolder.getContext().getPackageName());
		
	}
	
	public void removeCallback(){
		this.callback=null;
	}
	
	private class GetAppStartAdCallBack implements CallBack{

		@Override
		public void onSucceed(Object object) {
			handleStartAd((AppStartAdBean)object);
		}

		/**
		 * Failures are ignored: no listener is told and nothing is cached.
		 */
		@Override
		public void error(int eventFlag) {
		}

		@Override
		public void handleErrorInfo(String code, String msg) {
			
		}
		/**
		 * The listener is notified before any download starts. The bean is saved to file even when
		 * eventpic is empty or the type is neither "1" nor "2".
		 */
		public void handleStartAd(AppStartAdBean appStartAdBean) {
			if (null != appStartAdBean) {
				if(callback!=null){
					callback.updateInfo(appStartAdBean);
				}
				String eventpic = appStartAdBean.getEventpic();
				if (!TextUtils.isEmpty(eventpic)) {
					if("1".equals(appStartAdBean.getType())){
						//图片模式
						downloadAdImages(eventpic);
					}else if("2".equals(appStartAdBean.getType())){
						//h5模式
						String md5Str = MD5Utils.getMD5Str(eventpic);
						downloadFile(eventpic,md5Str);
					}

				}
				FileUtil.saveBeanToFile(appStartAdBean);
			}
		}
	}
	public interface GetStartAdCallback{
		public void updateInfo(AppStartAdBean appStartAdBean);
	}

	private void downloadAdImages(String eventpic) {
		// url3x stays null unless the device is full-screen and the URL contains a dot, so usually
		// only the base file is fetched.
		String url3x = null;
		if (DensityUtil.isFullScreenMobile()) {
			try {
				String[] split = eventpic.split("\\.");
				if (split != null && split.length > 1) {
					String suffix = split[split.length - 1];
					final int lastIndexOf = eventpic.lastIndexOf(".");
					url3x = new StringBuilder(eventpic.substring(0, lastIndexOf))
							.append("@3x.")
							.append(suffix)
							.toString();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Naming each file by the MD5 of its full URL means the same URL always maps to the same
		// cached file, and the base image and @3x image get different names.
		String md5Str = MD5Utils.getMD5Str(eventpic);

		downloadFile(eventpic,md5Str);

		if(!TextUtils.isEmpty(url3x)){
			String md5Str3x = MD5Utils.getMD5Str(url3x);
			downloadFile(url3x,md5Str3x);
		}
	}

	/**
	 * A missing or zero-length file is deleted (which does nothing if it is absent) and downloaded
	 * again. A null listener is passed, so completion is not observed here.
	 */
	private void downloadFile(String url,String fileName) {
		File file = new File(SaveFileUtils.getSplashPath(), fileName);
		if(!file.exists()||file.length()<=0){
			file.delete();
			DownInfo info = new DownInfo();
			info.setDownUrl(url);
			info.setFilePath(SaveFileUtils.getSplashPath());
			info.setFileName(fileName);
			FileLoader.getInstance().downFile(info, null);
		}
	}

}
