/*
 * Fetches a group's member list and turns the reply into an ImGroupUserListBean. The login fields
 * go into the request parameter list, while the base parameters, gid and padapi are encoded into
 * the URL. The reply is parsed inside a Handler. On flag 001 the member records are collected from
 * up to three room groups, and those marked online are counted. The bean is then cached by gid in
 * IMGroupUserListManage before CallBack is told.
 */
package cn.v6.garnetro.engine.IM;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.im.ImGroupInfoBean;
import cn.v6.garnetro.bean.im.ImGroupUserListBean;
import cn.v6.garnetro.bean.im.ImGroupUserRoomInfoBean;
import cn.v6.garnetro.bean.im.ImUserTypeBean;
import cn.v6.garnetro.manager.IM.IMGroupUserListManage;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群成员列表返回
 *
 */
public class IMGroupUserListEngine {
	protected static final String TAG = IMGroupUserListEngine.class.getSimpleName();
	/**
	 * Receives every outcome of a request. No call checks it for null, so it must be set before a
	 * reply arrives.
	 */
	CallBack callBack;

	public IMGroupUserListEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	public interface CallBack {
		void groupUserListSucceed(ImGroupUserListBean bean);
		void handleErrorInfo(String code, String message);
		void error(int code);
	}

	/**
	 * 获取群成员
	 * @param uid
	 * @param encpass
	 * @param gid 群的id
	 */

	public void getIMGroupUserList(String uid, String encpass, String gid) {

		// 加密
		List<NameValuePair> paramList = new ArrayList<NameValuePair>();
		// Only logiuid and encpass go in the list handed to sendRequest as request parameters,
		// kept apart from the URL query built below.
		NameValuePair nvpLogiuid = new BasicNameValuePair("logiuid", uid);
		NameValuePair nvpEncpass = new BasicNameValuePair("encpass", encpass);
		paramList.add(nvpLogiuid);
		paramList.add(nvpEncpass);

		// 非加密参数放到url中
		List<NameValuePair> paramUrl = HttpParamUtils.getBaseParamList();
		NameValuePair nvpGid = new BasicNameValuePair("gid", gid);
		NameValuePair nvpPadapi = new BasicNameValuePair("padapi", "user-im-imGroupUserList.php");
		NameValuePair nvpP = new BasicNameValuePair("p", "p");
		// Base parameters plus p, gid and padapi are encoded into the query string by
		// UrlUtils.getUrl; padapi names the server script.
		paramUrl.add(nvpP);
		paramUrl.add(nvpGid);
		paramUrl.add(nvpPadapi);

		String url = UrlUtils.getUrl(UrlStrs.URL_INDEX_INFO, paramUrl);
		sendRequest(url, paramList, gid);
	}

	/**
	 * sendRequest
	 * @param url
	 * @param paramList
	 */
	private void sendRequest(String url, List<NameValuePair> paramList, final String gid) {
		// A Handler built with no Looper binds to the calling thread's Looper. getIMGroupUserList
		// must therefore run on a thread that has one, and replies come back on that thread.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle bundle = msg.getData();
				String result = bundle.getString("result");
				LogUtils.i(TAG, "IMGroupUserListEngine==" + result);
				// The network layer reports a transport failure as the literal result "fail",
				// which becomes error(1006) before any parsing.
				if("fail".equals(result)){
					callBack.error(1006);
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(result);
					String flag = jsonObject.getString("flag");
					if("001".equals(flag)) {
						JSONObject contentObject = jsonObject.getJSONObject("content");
						ImGroupUserListBean imGroupUserListBean = new ImGroupUserListBean();
						imGroupUserListBean.setGroupUserNum(contentObject.getString("groupUserNum"));
						imGroupUserListBean.setImGroupInfoBean(JsonParseUtils.json2Obj(contentObject.getString("groupInfo"), ImGroupInfoBean.class));
						imGroupUserListBean.setImUserTypeBean(JsonParseUtils.json2Obj(contentObject.getString("userType"), ImUserTypeBean.class));
						JSONObject roomInfoAry = contentObject.getJSONObject("roomInfoAry");
						List<ImGroupUserRoomInfoBean> listImGroupUserRoomInfoBean = new ArrayList<ImGroupUserRoomInfoBean>();
						int onlineNumCount = 0;
						// Only keys "1", "2" and "3" of roomInfoAry are read, and absent or null
						// keys are skipped. For example, {"1":[a,b],"3":[c]} with only a online
						// gives rooms [a,b,c] and onlineNum "1".
						for (int i=1; i<4; i++) {
							if (!roomInfoAry.isNull(Integer.toString(i))) {
								JSONArray ja = roomInfoAry.getJSONArray(Integer.toString(i));
								for (int j=0; j<ja.length(); j++) {
									ImGroupUserRoomInfoBean bean = JsonParseUtils.json2Obj(ja.getJSONObject(j).toString(), ImGroupUserRoomInfoBean.class);
									if (bean.getOnline().equals("1")){
										//在线人数
										++onlineNumCount;
									}
									listImGroupUserRoomInfoBean.add(bean);
								}
							}
						}
						imGroupUserListBean.setImRoomInfoBeans(listImGroupUserRoomInfoBean);
						imGroupUserListBean.setOnlineNum(Integer.toString(onlineNumCount));
						// The bean is cached under gid before the callback runs, so code triggered
						// by the callback can read the same bean from IMGroupUserListManage.
						IMGroupUserListManage.getInstance().put(gid, imGroupUserListBean);
						callBack.groupUserListSucceed(imGroupUserListBean);

					}else {
						String content = jsonObject.getString("content");
						callBack.handleErrorInfo(flag, content);
					}

				} catch (JSONException e) {
					callBack.error(1007);
				}
			}

		}, url, paramList);
		LogUtils.i(TAG, "url=" + url);
	}
}
