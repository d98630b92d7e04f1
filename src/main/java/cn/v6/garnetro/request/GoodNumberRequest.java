/*
 * Loads every rid the logged-in user holds and returns them as one flat list of
 * GoodNumberInfoBean. getGoodNumberData sends the request with isAll set to 1. On flag 001,
 * parseGoodNumberList merges the three lists in the content object into one and marks each entry
 * with its group.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.bean.GoodNumberInfoBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.network.SimpleCancleableImpl;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Description:我的靓号 请求类</p>
 */
public class GoodNumberRequest {
	/**
	 * The handlers use this without null checks, so it must be set for as long as a request is
	 * pending.
	 */
	SimpleCancleableImpl<List<GoodNumberInfoBean>> callback;

	public GoodNumberRequest(SimpleCancleableImpl<List<GoodNumberInfoBean>> callback) {
		this.callback = callback;
	}

	public void getGoodNumberData() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("padapi", "user-listrid.php");
		map.put("encpass", Provider.readEncpass());
		map.put("logiuid", UserInfoUtils.getLoginUID());
		map.put("isAll", "1");

		RequestHelper.getInstance().sendGetRequestOnMain(new RequestCallBack() {
			@Override
			public void onSucceed(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String flag = jsonObject.getString("flag");
					if ("001".equals(flag)) {
						// On success content has to be a JSON object; if it is a string,
						// getJSONObject throws and the reply is reported through onSystemError.
						List<GoodNumberInfoBean> goodNumberList = parseGoodNumberList(jsonObject.getJSONObject("content"));
						callback.onNext(goodNumberList);
					} else {
						// On failure the same key is read as a string message instead.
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

	// type: 2 = loaned out, 1 = borrowed, 0 = other
	final List<GoodNumberInfoBean> parseGoodNumberList(JSONObject content) throws JSONException {
		// Groups are appended in a fixed order: lent-out first, then borrowed, then the rest. An
		// absent key just skips its group. Example: {loanRidList:[a], ortherRidList:[b, c]} gives
		// [a type 2, b type 0, c type 0].
		List<GoodNumberInfoBean> goodNumberList = new ArrayList<>();
		if (content.has("loanRidList")) {
			JSONArray jsonArrayloan = content.getJSONArray("loanRidList");
			for (int i = 0; i < jsonArrayloan.length(); i++) {
				// setType is applied after parsing, so the list an element came from, not its own
				// JSON, decides its type.
				GoodNumberInfoBean loan = JsonParseUtils.json2Obj(jsonArrayloan.getJSONObject(i).toString(), GoodNumberInfoBean.class);
				loan.setType(2);
				goodNumberList.add(loan);
			}
		}
		if (content.has("borrowRidList")) {
			JSONArray jsonArrayborrow = content.getJSONArray("borrowRidList");
			for (int i = 0; i < jsonArrayborrow.length(); i++) {
				GoodNumberInfoBean borrow = JsonParseUtils.json2Obj(jsonArrayborrow.getJSONObject(i).toString(), GoodNumberInfoBean.class);
				borrow.setType(1);
				goodNumberList.add(borrow);
			}
		}
		if (content.has("ortherRidList")) {
			JSONArray jsonArrayorther = content.getJSONArray("ortherRidList");
			for (int i = 0; i < jsonArrayorther.length(); i++) {
				GoodNumberInfoBean orther = JsonParseUtils.json2Obj(jsonArrayorther.getJSONObject(i).toString(), GoodNumberInfoBean.class);
				orther.setType(0);
				goodNumberList.add(orther);
			}
		}
		return goodNumberList;
	}

}
