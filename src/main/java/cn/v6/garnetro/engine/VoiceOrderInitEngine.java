/*
 * Sends an order init request to the yl-order-init script of the voice service, adding the login
 * uid and encpass to the base parameters. The reply is only logged, and no caller is notified of
 * success or failure.
 */
package cn.v6.garnetro.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.voicechat.constants.VoiceUrl;

import java.util.List;

public class VoiceOrderInitEngine {

	public void init() {
		String urlStr = UrlUtils.getPadapiUrl(VoiceUrl.URL_INDEX, "yl-order-init.php");
		// 本地请求参数
		List<BasicNameValuePair> localNameValuePairs = HttpParamUtils.getBaseParamList();
		BasicNameValuePair logiuid = new BasicNameValuePair("logiuid", UserInfoUtils.getLoginUID());
		// Both values are read when init runs, so they follow the current login state.
		BasicNameValuePair encpass = new BasicNameValuePair("encpass", Provider.readEncpass(ContextHolder.getContext()));
		localNameValuePairs.add(logiuid);
		localNameValuePairs.add(encpass);
		
		// 发送网络请求urlStr?padapi=xxxxxxxxxxxxx
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String result = msg.getData().getString("result");
				LogUtils.i("VoiceOrderInitEngine", "result=" + result);
			}
		}, urlStr, localNameValuePairs);
	}
}
