/*
 * Loads fan leaderboards and hands them to one SimpleCancleableImpl callback as a FanslistBean.
 * loadFansList serves both the room and the profile super ranking from ROOM_ALL_FANS and parses
 * four arrays plus setranking. getNowFansList queries ROOM_FANS for the post and get lists. Both
 * use RequestHelper's GET-on-main call and share the same result path. Flag 001 goes to onNext,
 * any other flag goes to onServerError with the content text, and JSON or network failures go to
 * onSystemError.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.bean.FanslistBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.bean.FansBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.network.SimpleCancleableImpl;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FanslistRequest {
	private static final String TAG = "FanslistRequest";

	/**
	 * Every request made by this instance reports to this callback. The tag set on the
	 * FanslistBean (2 for the ranking lists, 1 for the current lists) is how a receiver can tell
	 * which request produced it.
	 */
	SimpleCancleableImpl<FanslistBean> callback;
	
	public FanslistRequest(SimpleCancleableImpl<FanslistBean> callback) {
		this.callback = callback;
	}
	
	/**
	 * 获取超级排行榜用户列表
	 * @param id
	 */
	public void getSupperSortFansList(String id) {
		loadFansList(id, false);
	}
	
	/**
	 * 获取个人页超级排行榜
	 * @param id
	 */
	public void getProfileSupperSortFansList(String id) {
		loadFansList(id, true);
	}

	/**
	 * 加载缤纷榜
	 * @param id
	 */
	private void loadFansList(String id, boolean isProfile) {
		List<BasicNameValuePair> baseParamList = HttpParamUtils.getBaseParamList();
		// The only difference between the profile and the room variant is the extra act=profile
		// pair. For example, getProfileSupperSortFansList("42") sends act=profile and uid=42,
		// while getSupperSortFansList("42") sends only uid=42.
		if(isProfile) {
			baseParamList.add(new BasicNameValuePair("act", "profile"));
		}
		baseParamList.add(new BasicNameValuePair("uid", id));
		// The parameters are encoded into the URL itself, which is why the params argument of the
		// request below is null.
		String url = UrlUtils.getUrl(UrlStrs.ROOM_ALL_FANS, baseParamList);
		RequestHelper.getInstance().sendGetRequestOnMain(new RequestCallBack() {
			@Override
			public void onSucceed(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String flag = jsonObject.getString("flag");
					List<FansBean> threeSortList = new ArrayList<FansBean>();
					List<FansBean> supperSortList = new ArrayList<FansBean>();
					List<FansBean> sevenSortList = new ArrayList<FansBean>();
					List<FansBean> anchorListWeek = new ArrayList<FansBean>();
					FanslistBean fansListBean = new FanslistBean();
					fansListBean.setTag(2);
					if("001".equals(flag)) {
						JSONObject content = jsonObject.getJSONObject("content");
						// All four arrays are required with getJSONArray. If any one is missing, a
						// JSONException skips onNext and reports onSystemError instead, even
						// though the flag was 001.
						JSONArray fansListDay = content.getJSONArray("fansListDay");
						JSONArray fansList = content.getJSONArray("fansList");
						JSONArray fansListWeek = content.getJSONArray("fansListWeek");
						JSONArray anchorListWeekJSONArray = content.getJSONArray("anchorListWeek");
						for (int i = 0; i < fansListDay.length(); i++) {
							JSONObject _jsonObject = fansListDay.getJSONObject(i);
							FansBean json2Obj = JsonParseUtils.json2Obj(_jsonObject.toString(), FansBean.class);
							threeSortList.add(json2Obj);
						}
						fansListBean.setThreeSortList(threeSortList);
						for (int i = 0; i < fansList.length(); i++) {
							JSONObject _jsonObject = fansList.getJSONObject(i);
							FansBean json2Obj = JsonParseUtils.json2Obj(_jsonObject.toString(), FansBean.class);
							supperSortList.add(json2Obj);
						}
						fansListBean.setSupperSortList(supperSortList);
						for (int i = 0; i < fansListWeek.length(); i++) {
							JSONObject _jsonObject = fansListWeek.getJSONObject(i);
							FansBean json2Obj = JsonParseUtils.json2Obj(_jsonObject.toString(), FansBean.class);
							sevenSortList.add(json2Obj);
						}
						fansListBean.setSevenSortList(sevenSortList);
						for (int i = 0; i < anchorListWeekJSONArray.length(); i++) {
							JSONObject _jsonObject = anchorListWeekJSONArray.getJSONObject(i);
							FansBean json2Obj = JsonParseUtils.json2Obj(_jsonObject.toString(), FansBean.class);
							anchorListWeek.add(json2Obj);
						}
						fansListBean.setAnchorListWeek(anchorListWeek);
						// setranking is optional and defaults to 0 when absent or not numeric.
						fansListBean.setSetranking(content.optInt("setranking", 0));
						callback.onNext(fansListBean);
					} else {
						// On a non-001 flag the content must be a string field. A missing content
						// throws and is reported as onSystemError rather than onServerError.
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
			
		}, url, null);
	}
	
	/**
	 * 获取当前排行榜用户列表
	 * @param uid
	 * @param t
	 */
	public void getNowFansList(String uid, String t) {
		HashMap<String, String> params = HttpParamUtils.getBaseParamMap();
		params.put("id", uid);
		params.put("t", t);
		// Unlike loadFansList, the parameters go in as a map with the fixed ROOM_FANS URL. The uid
		// is sent under the key id and t is passed through unchanged.
		RequestHelper.getInstance().sendGetRequestOnMain(new RequestCallBack() {
			
			@Override
			public void onSucceed(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String flag = jsonObject.getString("flag");
					List<FansBean> fansList = new ArrayList<FansBean>();
					List<FansBean> redFansList = new ArrayList<FansBean>();
					FanslistBean fansListBean = new FanslistBean();
					fansListBean.setTag(1);
					if("001".equals(flag)) {
						// Both the outer and the nested content are optional. If either is
						// missing, onNext still fires with two empty lists. Once the nested
						// content exists, though, both the post and the get arrays are required.
						JSONObject content = jsonObject.optJSONObject("content");
						if(content != null) {
							if(content.has("content")) {
								JSONObject _content = content.getJSONObject("content");
								JSONArray post = _content.getJSONArray("post");
								for (int i = 0; i < post.length(); i++) {
									JSONObject _jsonObject = post.getJSONObject(i);
									FansBean json2Obj = JsonParseUtils.json2Obj(_jsonObject.toString(), FansBean.class);
									fansList.add(json2Obj);
								}
								// The get entries fill redFansList, while the post entries above
								// fill fansList.
								JSONArray get = _content.getJSONArray("get");
								for (int i = 0; i < get.length(); i++) {
									JSONObject _jsonObject = get.getJSONObject(i);
									FansBean json2Obj = JsonParseUtils.json2Obj(_jsonObject.toString(), FansBean.class);
									redFansList.add(json2Obj);
								}
							}
						}
						fansListBean.setFansList(fansList);
						fansListBean.setRedFansList(redFansList);
						callback.onNext(fansListBean);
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
		}, UrlStrs.ROOM_FANS, params);
	}
}
