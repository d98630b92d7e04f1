/*
 * Sends one asynchronous request with the card id and the login credentials. The handler has no
 * handleMessage override, so any reply delivered to it is dropped, and the caller learns nothing
 * of success or failure.
 */
package cn.v6.garnetro.engine;

import android.os.Handler;
import android.os.Looper;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.List;

/**
 * Accepts ("keeps the appointment" of) a recommend card before entering its room. The reply is
 * not read.
 */
public class AppintmentEngine {

	public void appintment(String cardId) {
		// The base parameter list is extended with the card id, the login uid and the stored
		// encpass.
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("id", cardId));
		params.add(new BasicNameValuePair("logiuid", UserInfoUtils.getLoginUID()));
		params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()),
				UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, "recommend-appointment.php"), params);
	}
}
