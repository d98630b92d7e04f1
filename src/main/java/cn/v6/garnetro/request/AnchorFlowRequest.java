/*
 * Fetches anchor tip data for the logged-in user and reports it to a RetrofitCallBack given at
 * construction. The request sends the login uid and encpass as parameters and names the endpoint
 * as a separate argument; replies are switched to the main thread. Only a flag of "001" reaches
 * onSucceed. Other flags and server errors go to handleErrorInfo, and system errors go to error.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.bean.AnchorFlowBean;
import cn.v6.garnetro.request.api.AnchorFlowApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.HashMap;

public class AnchorFlowRequest {

	/**
	 * Used without a null check on every reply path, so it must be non-null when constructed.
	 */
	RetrofitCallBack<AnchorFlowBean> callBack;

	public AnchorFlowRequest(RetrofitCallBack<AnchorFlowBean> callBack) {
		this.callBack = callBack;
	}

	public void sendRequest() {
		AnchorFlowApi anchorFlowApi = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE).create(AnchorFlowApi.class);

		HashMap<String, String> baseParamMap = HttpParamUtils.getBaseParamMap();
		baseParamMap.put("logiuid", UserInfoUtils.getLoginUID());
		baseParamMap.put("encpass", Provider.readEncpass());
		anchorFlowApi
				.getAnchorTips("coop-mobile-getAnchorTips.php", baseParamMap)
				.compose(RxSchedulersUtil.rxSchedulerToMain())
				.subscribe(new BaseObserver() {
					@Override
					public void onNext(Object o) {
						// Unchecked cast: the API is expected to emit
						// HttpContentBean<AnchorFlowBean>.
						handleResult((HttpContentBean<AnchorFlowBean>) o);
					}

					@Override
					public void onServerError(String flag, String content) {
						LogUtils.d("AnchorFlowRequest", flag + " flag | content " + content);

						callBack.handleErrorInfo(flag, content);
					}

					@Override
					public void onSystemError(Throwable e) {
						LogUtils.d("AnchorFlowRequest", "onSystemError");

						callBack.error(e);
					}


					public void handleResult(HttpContentBean<AnchorFlowBean> result) {
						if ("001".equals(result.getFlag())) {

							callBack.onSucceed(result.getContent());
						} else {
							// For a flag other than "001", the content object's toString becomes
							// the error text passed with the flag.
							callBack.handleErrorInfo(result.getFlag(), result.getContent().toString());
						}
					}
				});


	}
}
