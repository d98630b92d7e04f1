/*
 * Sends four actions on a rid: make it the login id, give it to another rid, lend it, and take a
 * lent one back. Each method builds a GET parameter map of the endpoint name, encpass, logiuid and
 * its own ids, then sends it to URL_INDEX_INFO with the one callback given at construction. All
 * four handlers share the same rule: flag 001 passes the content string to onNext, any other flag
 * goes to onServerError with the flag and content, and JSON that cannot be parsed goes to
 * onSystemError.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.network.SimpleCancleableImpl;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Description:我的靓号 登录id/借出/归还/赠送</p>
 */
public class GoodNumberHandleRequest {

	/**
	 * Every handler calls this without a null check, so it must stay non-null while a request is
	 * in flight.
	 */
	SimpleCancleableImpl<String> callback;

	public GoodNumberHandleRequest(SimpleCancleableImpl<String> callback) {
		this.callback = callback;
	}

	public void openGoodNumber(String rid) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("padapi", "user-number-userrid.php");
		map.put("encpass", Provider.readEncpass());
		map.put("logiuid", UserInfoUtils.getLoginUID());
		map.put("rid", rid);

		RequestHelper.getInstance().sendGetRequestOnMain(new RequestCallBack() {
			@Override
			public void onSucceed(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String flag = jsonObject.getString("flag");
					if ("001".equals(flag)) {
						// content is read in both branches and must be present; a missing key
						// throws JSONException and reaches onSystemError instead of onNext.
						String content = jsonObject.getString("content");
						callback.onNext(content);
					} else {
						String content = jsonObject.getString("content");
						callback.onServerError(flag, content);
					}
				} catch (JSONException e) {
					callback.onSystemError(e);
					e.printStackTrace();
				}
			}

			@Override
			public void error(Throwable e) {
				// Transport failures share onSystemError with JSON errors, so the caller cannot
				// tell them apart by the callback alone.
				callback.onSystemError(e);
			}
		}, UrlStrs.URL_INDEX_INFO, map);

	}

	/**
	 * Reply handling is the same as in openGoodNumber; only padapi and the extra trid parameter
	 * differ.
	 */
	public void sendGoodNumber(String rid, String trid) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("padapi", "user-number-giverid.php");
		map.put("encpass", Provider.readEncpass());
		map.put("logiuid", UserInfoUtils.getLoginUID());
		map.put("rid", rid);
		map.put("trid", trid);

		RequestHelper.getInstance().sendGetRequestOnMain(new RequestCallBack() {
			@Override
			public void onSucceed(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String flag = jsonObject.getString("flag");
					if ("001".equals(flag)) {
						String content = jsonObject.getString("content");
						callback.onNext(content);
					} else {
						String content = jsonObject.getString("content");
						callback.onServerError(flag, content);
					}
				} catch (JSONException e) {
					callback.onSystemError(e);
					e.printStackTrace();
				}
			}

			@Override
			public void error(Throwable e) {
				callback.onSystemError(e);
			}
		}, UrlStrs.URL_INDEX_INFO, map);

	}

	/**
	 * Shares padapi number-lendNumber.php with takeGoodNumber; the act value lend and the
	 * fromRid/toRid pair select lending.
	 */
	public void loanGoodNumber(String fromRid, String toRid) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("padapi", "number-lendNumber.php");
		map.put("encpass", Provider.readEncpass());
		map.put("logiuid", UserInfoUtils.getLoginUID());
		map.put("fromRid", fromRid);
		map.put("toRid", toRid);
		map.put("act", "lend");

		RequestHelper.getInstance().sendGetRequestOnMain(new RequestCallBack() {
			@Override
			public void onSucceed(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String flag = jsonObject.getString("flag");
					if ("001".equals(flag)) {
						String content = jsonObject.getString("content");
						callback.onNext(content);
					} else {
						String content = jsonObject.getString("content");
						callback.onServerError(flag, content);
					}
				} catch (JSONException e) {
					callback.onSystemError(e);
					e.printStackTrace();
				}
			}

			@Override
			public void error(Throwable e) {
				callback.onSystemError(e);
			}
		}, UrlStrs.URL_INDEX_INFO, map);
	}

	/**
	 * act remand selects the return branch of the lend endpoint, which takes a single rid instead
	 * of fromRid and toRid.
	 */
	public void takeGoodNumber(String rid) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("padapi", "number-lendNumber.php");
		map.put("encpass", Provider.readEncpass());
		map.put("logiuid", UserInfoUtils.getLoginUID());
		map.put("rid", rid);
		map.put("act", "remand");

		RequestHelper.getInstance().sendGetRequestOnMain(new RequestCallBack() {
			@Override
			public void onSucceed(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String flag = jsonObject.getString("flag");
					if ("001".equals(flag)) {
						String content = jsonObject.getString("content");
						callback.onNext(content);
					} else {
						String content = jsonObject.getString("content");
						callback.onServerError(flag, content);
					}
				} catch (JSONException e) {
					callback.onSystemError(e);
					e.printStackTrace();
				}
			}

			@Override
			public void error(Throwable e) {
				callback.onSystemError(e);
			}
		}, UrlStrs.URL_INDEX_INFO, map);
	}

}
