/*
 * Sends one follow request to the server and reports the outcome to the SimpleCancleableImpl given
 * to the constructor. addFollow builds the parameters from the base map, the caller's ids and
 * credentials, and page statistics from StatisticValue, then sends them through RequestHelper's
 * sendRequestOnMain. The flag in the response JSON decides between onNext(true), onServerError and
 * onSystemError.
 */
package cn.v6.garnetro.v6library.request;

import android.text.TextUtils;

import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.network.SimpleCancleableImpl;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class AddFollowRequest {

	protected static final String TAG = "AddFollowRequest";
	/**
	 * Receives every outcome; all calls made on this object share this one instance.
	 */
	SimpleCancleableImpl<Boolean> callback;

	public AddFollowRequest(SimpleCancleableImpl<Boolean> callback) {
		this.callback = callback;
	}

	public void addFollow(final String tuid, String logiuid, String encpass, String erid, final String ruid) {
		HashMap<String, String> paramMap = HttpParamUtils.getBaseParamMap();
		paramMap.put("tuid", tuid);
		paramMap.put("logiuid", logiuid);
		paramMap.put("encpass", encpass);
		paramMap.put("from_module", StatisticValue.getInstance().getFromPageModule());
		// The + "" turns the watch id into its string form for the map.
		paramMap.put("watchid", StatisticValue.getInstance().getWatchid() + "");
		paramMap.put("page", StatisticValue.getInstance().getAttentionPage());
		paramMap.put("pageid", tuid);
		paramMap.put("channel", "10001");
		// erid and ruid are added only when non-empty, so the server never gets empty entries for
		// them.
		if (!TextUtils.isEmpty(erid)) {
			paramMap.put("erid", erid);
		}
		if(!TextUtils.isEmpty(ruid)){
			paramMap.put("ruid",ruid);
		}
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_MOBILE_COOP_INDEX, "coop-mobile-follow_add.php");
		RequestHelper.getInstance().sendRequestOnMain(new RequestCallBack() {

			@Override
			public void onSucceed(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String flag = jsonObject.getString("flag");
					String content = jsonObject.getString("content");
					// Only flag "001" counts as success: the server's content text is shown as a
					// toast before onNext(true), and any other flag passes flag and content to
					// onServerError.
					if ("001".equals(flag)) {
						ToastUtils.showToast(content);
						callback.onNext(true);
					} else {
						callback.onServerError(flag, content);
					}
				} catch (JSONException e) {
					// A body that is not JSON, or one without flag or content, is reported here.
					callback.onSystemError(e);
					e.printStackTrace();
				}
			}

			@Override
			public void error(Throwable e) {
				callback.onSystemError(e);
			}
		}, url, paramMap);
	}

	public void addFollow(final String tuid, String logiuid, String encpass, String erid){
		// Passing "" for ruid makes the full overload leave ruid out of the parameters.
		addFollow(tuid,logiuid,encpass,erid,"");
	}

}
