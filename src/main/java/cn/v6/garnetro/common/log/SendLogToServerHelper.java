/*
 * Posts a client log line to the server. The message is joined with the stored credentials, the
 * user id and the app info. It is then sent as the body of a POST request whose query names the
 * error-log endpoint.
 */
package cn.v6.garnetro.common.log;

import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.AppInfoUtils;

import java.util.HashMap;

/**
 * 把客户端日志发送给服务器
 */
public class SendLogToServerHelper {
	
	public static void sendMsg(String msg) {
		HashMap<String, String> paramMap = HttpParamUtils.getBaseParamMap();
		paramMap.put("padapi", "system-errorlog.php");
		HashMap<String, String> bodyParamMap = new HashMap<>();
		bodyParamMap.put("msg", buildLogContent(msg));
		// The request is fire-and-forget: both callbacks are empty, so success and failure are
		// both ignored and the caller gets no result.
		RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
			
			@Override
			public void onSucceed(String msg) {
				
			}
			
			@Override
			public void error(Throwable throwable) {
				
			}
		}, UrlStrs.URL_RADIO_BASE_INDEX, paramMap, bodyParamMap);
	}
	
	private static String buildLogContent(String msg) {
		// Builds the text msg||encpass||id||appInfo, with two pipes before each appended part and
		// always in that order. msg must not be null, because the StringBuilder(String)
		// constructor throws on null.
		StringBuilder logContent = new StringBuilder(msg);
		logContent.append("||" + Provider.readEncpass());
		logContent.append("||" + Provider.readId());
		logContent.append("||" + AppInfoUtils.getAppInfo());
		return logContent.toString();
	}
}
