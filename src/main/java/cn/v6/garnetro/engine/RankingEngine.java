/*
 * Fetches all ranking tables in one request and gives them to the callback as nested SparseArrays.
 * The request carries the base parameters, a fixed "av" value, the logged-in user's id when one
 * exists, and encpass when it is non-empty. Unless the Handler receives "fail", an AsyncTask
 * parses the reply on a background thread and delivers it back on the main thread. Any
 * JSONException discards the whole result and reports error(1006).
 */
package cn.v6.garnetro.engine;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.RankingBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankingEngine {
	CallBack callback;
	private final String rankingPage = "coop-mobile-top.php";

	public RankingEngine(CallBack callback) {
		this.callback = callback;
	}

	public void getRankingListView(String encpass) {
		List<NameValuePair> list = HttpParamUtils.getBaseParamList();
		list.add(new BasicNameValuePair("av", "1.3"));
		// logiuid is added only when a user bean is present, so anonymous requests omit it.
		if (UserInfoUtils.getUserBean() != null) {
			String uid = UserInfoUtils.getUserBean().getId();
			BasicNameValuePair uidParam = new BasicNameValuePair("logiuid", uid);
			list.add(uidParam);
		}
		if (!TextUtils.isEmpty(encpass)) {
			list.add(new BasicNameValuePair("encpass", encpass));
		}
		// The page is selected through the padapi query parameter appended to the index URL.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String response = msg.getData().getString("result");
				if (!"fail".equals(response)) {
					new AsyncTask() {

						@Override
						protected Object doInBackground(Object... params) {
							// The cast holds because execute is given a String[] as its varargs
							// array, so params is that same array.
							return parseResponse((String[]) params);
						}

						@Override
						protected void onPostExecute(Object result) {
							// onPostExecute runs on the main thread, so the callback is invoked
							// there.
							deliverResult((SparseArray<SparseArray<ArrayList<RankingBean>>>) result);
						}

						protected SparseArray<SparseArray<ArrayList<RankingBean>>> parseResponse(
								String... params) {
							try {
								JSONObject contentObject = new JSONObject(
										params[0]);
								// Array order fixes the outer keys: 0 getwealth, 1 postwealth, 2
								// usercount, 3 getSong. A missing key throws and the whole parse
								// returns null.
								JSONObject[] contentObjectArray = {
										contentObject.getJSONObject("getwealth"),
										contentObject
												.getJSONObject("postwealth"),
										contentObject
												.getJSONObject("usercount"),
										contentObject.getJSONObject("getSong") };

								JSONArray[] dwmJsonArray = null;
								SparseArray<SparseArray<ArrayList<RankingBean>>> result = new SparseArray<SparseArray<ArrayList<RankingBean>>>();
								SparseArray<ArrayList<RankingBean>> sparseArray;
								ArrayList<RankingBean> rankingList;
								for (int i = 0; i < contentObjectArray.length; i++) {
									// Inner keys follow this order: d is 0, w is 1, m is 2, a is
									// 3. For example, result.get(2).get(1) is the "w" list under
									// "usercount".
									dwmJsonArray = new JSONArray[] {
											contentObjectArray[i]
													.getJSONArray("d"),
											contentObjectArray[i]
													.getJSONArray("w"),
											contentObjectArray[i]
													.getJSONArray("m"),
											contentObjectArray[i]
													.getJSONArray("a") };
									sparseArray = new SparseArray<ArrayList<RankingBean>>();
									for (int j = 0; j < dwmJsonArray.length; j++) {
										rankingList = new ArrayList<RankingBean>();

										for (int k = 0; k < dwmJsonArray[j]
												.length(); k++) {
											// Each element is turned back into JSON text and
											// mapped to a RankingBean.
											rankingList
													.add(JsonParseUtils
															.json2Obj(
																	dwmJsonArray[j]
																			.getJSONObject(
																					k)
																			.toString(),
																	RankingBean.class));
										}
										sparseArray.put(j, rankingList);
									}
									result.put(i, sparseArray);
								}

								return result;

							} catch (JSONException e) {

								// null is the failure signal that deliverResult turns into
								// error(1006).
								return null;
							}
						}

						protected void deliverResult(
								SparseArray<SparseArray<ArrayList<RankingBean>>> result) {
							super.onPostExecute(result);
							if (result != null) {
								callback.rankingLiveList(result);
							} else {
								// 解析数据失败
								callback.error(1006);
							}
						}

					}.execute(new String[] { response });
				} else {
					callback.error(1006);
				}

			}

		}, UrlStrs.URL_INDEX_INFO + "?padapi=" + rankingPage, list);
	}

	public interface CallBack {
		public void rankingLiveList(
				SparseArray<SparseArray<ArrayList<RankingBean>>> result);

		public void error(int statusErr);

		public void handleErrorInfo(String flag, String content);
	}
}
