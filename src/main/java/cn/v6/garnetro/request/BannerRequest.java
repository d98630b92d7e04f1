/*
 * Loads the banner list for a type id from the radio base URL and delivers it to a
 * RetrofitCallBack given at construction. The endpoint name travels as the "padapi" parameter
 * beside the type id, and replies arrive on the main thread. handleResult passes the list on only
 * when the flag is "001".
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.request.api.BannerApi;
import cn.v6.garnetro.v6library.bean.EventBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;

import java.util.HashMap;
import java.util.List;

public class BannerRequest {

	RetrofitCallBack<List<EventBean>> callBack;

	public BannerRequest(RetrofitCallBack<List<EventBean>> callBack) {
		this.callBack = callBack;
	}

	public void sendRequest(String typeId) {
		BannerApi anchorFlowApi = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE).create(BannerApi.class);

		HashMap<String, String> baseParamMap = HttpParamUtils.getBaseParamMap();
		baseParamMap.put("padapi", "index-bannerList.php");
		baseParamMap.put("typeId", typeId);
		anchorFlowApi
				.getBanner(baseParamMap)
				.compose(RxSchedulersUtil.rxSchedulerToMain())
				.subscribe(new BaseObserver() {
					@Override
					public void onNext(Object o) {
						// Unchecked cast: the API is expected to emit
						// HttpContentBean<List<EventBean>>.
						handleResult((HttpContentBean<List<EventBean>>) o);
					}

					@Override
					public void onServerError(String flag, String content) {
						// callBack hears of a failure on a server or system error, or when onNext
						// brings a flag other than "001".
						LogUtils.d("BannerRequest", flag + " flag | content " + content);
						callBack.handleErrorInfo(flag, content);
					}

					@Override
					public void onSystemError(Throwable e) {
						LogUtils.d("BannerRequest", "onSystemError");
						callBack.error(e);
					}

					public void handleResult(HttpContentBean<List<EventBean>> result) {
						if ("001".equals(result.getFlag())) {
							List<EventBean> content = result.getContent();
							// The list is passed on as received, without filtering.
							callBack.onSucceed(content);
						} else {
							// For any other flag, the content's toString is used as the error
							// text.
							callBack.handleErrorInfo(result.getFlag(), result.getContent().toString());
						}
					}

				});


	}
}
