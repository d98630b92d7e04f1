/*
 * Requests the splash-screen ad and reports the outcome to the view: flag "001" passes the
 * RAppStartbean to loadADPicOK, any other flag goes to handleErrorInfo, and a stream error goes
 * first to CustomObserver's own onError and then to the view as error code 1006. All parameters
 * share one map: the base parameters plus padapi, av and encpass.
 */
package cn.v6.garnetro.presenter;

import android.app.Activity;
import android.text.TextUtils;

import cn.v6.garnetro.bean.RAppStartbean;
import cn.v6.garnetro.request.api.GetAppStartAdApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.CustomObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.view.interfaces.RSplashInterface;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;

/**
 * 
 * @ClassName: RSplashPresenter
 * @Description: 闪屏页面的请求presenter
 */
public class RSplashPresenter implements RSplashInterface.IRSplashPresenter {
	RSplashInterface.IRSplashView view;

	public RSplashPresenter(RSplashInterface.IRSplashView view) {
		this.view = view;
	}

	/**
	 * 加载广告页面图片请求
	 */
	@Override
	public void loadADPic(Activity activity) {
		// The activity is only handed to CustomObserver; the request itself does not use it.
		GetAppStartAdApi getAppStartAdApi = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON,
				UrlStrs.URL_RADIO_BASE).create(GetAppStartAdApi.class);
		HashMap<String, String> map = HttpParamUtils.getBaseParamMap();
		map.put("padapi", "index-coopen.php");
		map.put("av", "2.8");
		// A null or empty encpass is sent as an empty string, so the key always maps to a string.
		map.put("encpass", TextUtils.isEmpty(Provider.readEncpass()) ? "" : Provider.readEncpass());
		getAppStartAdApi.getAppStartAd_Radio(map).compose(RxSchedulersUtil.rxSchedulerToMain())
				.subscribe(new CustomObserver(activity) {

					@Override
					public void onNext(@NonNull Object o) {
						handleAdResult((HttpContentBean<RAppStartbean>) o);
					}

					// view is used without a null check, so it must outlive this request. On a
					// non-"001" flag, the content's toString() is the reason, or "" when there is no content.
					public void handleAdResult(@NonNull HttpContentBean<RAppStartbean> content) {
						if ("001".equals(content.getFlag())) {
							view.loadADPicOK(content.getContent());
						} else {
							view.handleErrorInfo(content.getFlag(),
									content.getContent() == null ? "" : content.getContent().toString());
						}
					}

					@Override
					public void onError(Throwable e) {
						// The base handling runs first, then the view gets the fixed code 1006 in
						// place of the exception.
						super.onError(e);
						view.error(1006);
					}

				});
	}

}
