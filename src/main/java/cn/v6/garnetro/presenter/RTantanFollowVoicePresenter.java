/*
 * Requests a voice card's details by id and hands the response to the observer given through
 * setSingDetailsCallback; the presenter keeps no other state. The callback must be set before
 * loadSingDetails, because the stream subscribes whatever the field holds at call time. padapi
 * goes in the base parameter map, while encpass and id go in a separate map.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.bean.VoiceCardBean;
import cn.v6.garnetro.request.api.VoiceCardListApi;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.view.interfaces.RTantanFollowVoiceInterface;

import java.util.HashMap;
import java.util.Map;

public class RTantanFollowVoicePresenter implements RTantanFollowVoiceInterface.ITantanFollowVoicePresenter {
	/**
	 * Stays null until setSingDetailsCallback is called; RxJava's subscribe rejects a null
	 * observer with NullPointerException.
	 */
	private ObserverCancelableImpl<VoiceCardBean> singDetailsCallback;

	@Override
	public void loadSingDetails(String id) {
		Map<String, String> baseParamMap = HttpParamUtils.getBaseParamMap();
		baseParamMap.put("padapi", "voice-detail.php");
		Map<String, String> params = new HashMap<>();
		params.put("encpass", Provider.readEncpass());
		params.put("id", id);
		RetrofitUtils.getAsyncRetrofit(UrlStrs.URL_RADIO_BASE).create(VoiceCardListApi.class)
				.getSingDetails(baseParamMap, params).compose(RxSchedulersUtil.rxSchedulerToMain()).subscribe(singDetailsCallback);
	}

	/**
	 * Replacing the callback affects only later loads; a request already running keeps the
	 * observer it subscribed.
	 */
	public void setSingDetailsCallback(ObserverCancelableImpl<VoiceCardBean> singDetailsCallback) {
		this.singDetailsCallback = singDetailsCallback;
	}
}
