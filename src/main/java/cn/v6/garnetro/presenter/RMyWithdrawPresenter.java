/*
 * Loads withdrawal info and the withdrawal result over Retrofit, delivering each response to the
 * view on the main thread. Both requests put their padapi name in the body map and base parameters
 * plus encpass in the param map. Both route errors the same way: server errors go to
 * handleErrorInfo, system errors go to error, and a response whose flag is not "001" goes to
 * handleErrorInfo with the flag and the response's toString.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.bean.WalletWithdrawBean;
import cn.v6.garnetro.interfaces.RMyWithdrawInterface;
import cn.v6.garnetro.request.api.RadioApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;

import java.util.HashMap;

/**
 * 
 * @ClassName: RMyWithdrawPresenter
 * @Description: 我要提现的presenter
 */
public class RMyWithdrawPresenter implements RMyWithdrawInterface.RWithdrawPresenter {

	/**
	 * May be null; every callback checks it before use.
	 */
	RMyWithdrawInterface.RWithdrawView view;

	public RMyWithdrawPresenter(RMyWithdrawInterface.RWithdrawView view) {
		this.view = view;
	}

	@Override
	public void requestWithdrawResult() {
		HashMap<String, String> bodyMap = new HashMap<>();
		bodyMap.put("padapi", "user-withdraw.php");
		HashMap<String, String> paramMap = HttpParamUtils.getBaseParamMap();
        paramMap.put("encpass", Provider.readEncpass());

        // A Retrofit instance and API proxy are created on each call; rxSchedulerToMain moves
        // delivery to the main thread, so the view is called there.
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE)
                .create(RadioApi.class)
                .loadWithdrawResult(bodyMap, paramMap)
				.compose(RxSchedulersUtil.rxSchedulerToMain())
				.subscribe(new BaseObserver() {
					@Override
					public void onNext(Object o) {
						// Assumes the payload is an HttpContentBean; any other type makes the cast
						// throw inside onNext.
						handleWithdrawResult((HttpContentBean) o);
					}
					@Override
					public void onServerError(String result, String reason) {
						if (view != null) {
							view.handleErrorInfo(result, reason);
						}
					}

					/**
					 * 系统错误
					 */
					@Override
					public void onSystemError(Throwable e) {
						if (view != null) {
							view.error(e);
						}
					}

					private void handleWithdrawResult(HttpContentBean<String> object) {
						String flag = object.getFlag();
						// "001" is the success flag; only then is the string content passed on.
						if ("001".equals(flag)) {
							if (view != null) {
								view.loadWithdrawResult(object.getContent());
							}
						} else {
							if (view != null) {
								// The reason passed on is the whole response's toString, not a
								// server-supplied message.
								view.handleErrorInfo(flag, object.toString());
							}
						}
					}
				});

	}

	@Override
	public void requestWithdrawInfo() {
		HashMap<String, String> bodyMap = new HashMap<>();
		bodyMap.put("padapi", "user-withdrawInfo.php");
        HashMap<String, String> paramMap = HttpParamUtils.getBaseParamMap();
        //配置param
        paramMap.put("encpass", Provider.readEncpass());

        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE)
                .create(RadioApi.class)
                .loadWithdrawInfo(bodyMap, paramMap)
				.compose(RxSchedulersUtil.rxSchedulerToMain())
				.subscribe(new BaseObserver() {
					@Override
					public void onNext(Object o) {
						// The cast to HttpContentBean<WalletWithdrawBean> is unchecked; the
						// generic type is not verified at runtime.
						handleWithdrawInfo((HttpContentBean<WalletWithdrawBean>) o);
					}

					@Override
					public void onServerError(String result, String reason) {
						if (view != null) {
							view.handleErrorInfo(result, reason);
						}
					}

					/**
					 * 系统错误
					 */
					@Override
					public void onSystemError(Throwable e) {
						if (view != null) {
							view.error(e);
						}
					}
					// A failure while handling is caught here and reported through view.error with
					// the exception itself.
					public void handleWithdrawInfo(HttpContentBean<WalletWithdrawBean> object){
						try {
							String flag = object.getFlag();
							// On flag "001" the WalletWithdrawBean content goes to the view; any
							// other flag takes the same error path as handleWithdrawResult.
							if ("001".equals(flag)) {
								if (view != null) {
									view.loadWithdrawInfo(object.getContent());
								}
							} else {
								if (view != null) {
									view.handleErrorInfo(flag, object.toString());
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							if (view != null) {
								view.error(e);
							}
						}

					}
				});

	}


}
