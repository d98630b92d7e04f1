/*
 * Reports a push registration change to the server. pushChange takes the library's base request
 * parameters, adds the stored encpass, the logged-in uid and the caller's push info, and posts
 * them with RequestHelper. The reply, or the error message, is only logged.
 */
package cn.v6.push.request;

import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.Map;

/**
 * @Description:切换推送之后相关处理
 */
public class PushRequest {

	/**
	 * 上报推送信息变更
	 */
	public void pushChange(String pushInfo) {
		LogUtils.d("Push","请求pushInfo="+pushInfo);
		Map<String, String> baseParamMap = HttpParamUtils.getBaseParamMap();
		String encpass = Provider.readEncpass();
		// A missing encpass or uid is sent as an empty string instead of putting null into the
		// parameter map.
		if (encpass == null) {
			encpass = "";
		}
		String loginUID = UserInfoUtils.getLoginUID();
		if (loginUID == null) {
			loginUID = "";
		}
		baseParamMap.put("encpass",encpass);
		baseParamMap.put("logiuid",loginUID);
		baseParamMap.put("info",pushInfo);
		RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {

			@Override
			public void onSucceed(String result) {
				LogUtils.e("Push",result);
			}

			@Override
			public void error(Throwable e) {
				LogUtils.e("Push",e.getMessage());
			}
		}, UrlStrs.URL_RADIO_BASE_INDEX + "?padapi=system-pushChange.php", null, baseParamMap);
	}
}
