/*
 * Asks the server whether a follow relation exists for the given ruid and uid, and passes the
 * answer as a Boolean to the callback given at construction. With flag "001", content "0" maps to
 * onNext(false) and "1" to onNext(true); any other flag goes to onServerError along with the
 * server's content.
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

public class IsFollowRequest {

	protected static final String TAG = "IsFollowRequest";
	SimpleCancleableImpl<Boolean> callback;

	public IsFollowRequest(SimpleCancleableImpl<Boolean> callback) {
		this.callback = callback;
	}

	public void getIsFollowLiveNew(final String ruid, String uid) {
		HashMap<String, String> paramMap = HttpParamUtils.getBaseParamMap();
		paramMap.put("ruid", ruid);
		paramMap.put("uid", uid);
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, "coop-mobile-isFollow.php");
		RequestHelper.getInstance().sendRequestOnMain(new RequestCallBack() {

			@Override
			public void onSucceed(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String flag = jsonObject.getString("flag");
					String content = jsonObject.getString("content");
					if ("001".equals(flag)) {
						// With flag "001" and any content other than "0" or "1", no callback
						// method is called at all.
						if ("0".equals(content)) {
							// 未关注
							callback.onNext(false);
						} else if ("1".equals(content)) {
							// 已关注
							callback.onNext(true);
						}
					} else {
						callback.onServerError(flag,content);
					}
				} catch (JSONException e) {
					// Parse failures, such as a missing flag or content field, go to
					// onSystemError.
					callback.onSystemError(e);
					e.printStackTrace();
				}
			}

			@Override
			public void error(Throwable e) {
				// Transport failures reported by RequestHelper also go to onSystemError, so it
				// covers both network and parse errors.
				callback.onSystemError(e);
			}
		}, url, paramMap);
	}
}
