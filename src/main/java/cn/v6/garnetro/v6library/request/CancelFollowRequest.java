/*
 * Sends an unfollow request with the target uid, the caller's login uid and encpass added to the
 * base parameters. The JSON reply becomes one call on the given callback: onNext(true) for flag
 * "001", onServerError with flag and content for any other flag, and onSystemError for an
 * unparsable reply or a transport failure.
 */
package cn.v6.garnetro.v6library.request;

import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.network.SimpleCancleableImpl;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Unfollows a user (coop-mobile-follow_del.php, the counterpart of AddFollowRequest); flag "001"
 * reports true.
 */
public class CancelFollowRequest {

	SimpleCancleableImpl<Boolean> callback;

	public CancelFollowRequest(SimpleCancleableImpl<Boolean> callback) {
		this.callback = callback;
	}

	public void cancelFollow(String tuid, String logiuid, String encpass) {
		HashMap<String, String> paramMap = HttpParamUtils.getBaseParamMap();
		paramMap.put("tuid", tuid);
		paramMap.put("logiuid", logiuid);
		paramMap.put("encpass", encpass);
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_MOBILE_COOP_INDEX, "coop-mobile-follow_del.php");
		RequestHelper.getInstance().sendRequestOnMain(new RequestCallBack() {

			@Override
			public void onSucceed(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String flag = jsonObject.getString("flag");
					// content is read before the flag is checked, so a reply without content ends
					// in onSystemError even when its flag is "001".
					String content = jsonObject.getString("content");
					if ("001".equals(flag)) {
						callback.onNext(true);
					} else {
						callback.onServerError(flag, content);
					}
				} catch (JSONException e) {
					callback.onSystemError(e);
				}
			}

			@Override
			public void error(Throwable e) {
				callback.onSystemError(e);
			}
		}, url, paramMap);
	}
}
