/*
 * Deletes or lists a room's love managers through a single padapi script; only an act=del query
 * value on deletion tells the two requests apart. Both requests send logiuid and encpass
 * asynchronously, and deletion also sends one ruidAry[] entry per id. Replies are routed to the
 * constructor's callback: "fail" gives error(1006), a JSON parse failure gives error(1007), flag
 * "001" gives the success method, and any other flag goes to handleErrorInfo.
 */
package cn.v6.garnetro.engine;

import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.RoomAdminBean;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RoomLoveManagerEngine {

	/**
	 * The only receiver of results; it is dereferenced on every reply, so it must not be null.
	 */
	RoomLoveManagerEngineCallback callback;

	public RoomLoveManagerEngine(RoomLoveManagerEngineCallback callback) {
		this.callback = callback;
	}

	/**
	 * 删除爱心管理员
	 * 
	 * @param ruids
	 */
	public void delRoomLoveManger(final String[] ruids) {
		// 【参数】：基础参数
		List<NameValuePair> baseParamsList = HttpParamUtils.getBaseParamList();
		//接口标识与删除操作标识(del)
		BasicNameValuePair padapi = new BasicNameValuePair("padapi", "user-loveManger.php");
		// Both methods share the same padapi script; this act=del pair is what turns the request
		// into a deletion.
		BasicNameValuePair act = new BasicNameValuePair("act", "del");
		baseParamsList.add(padapi);
		baseParamsList.add(act);
		String url = UrlUtils.getUrl(UrlStrs.URL_INDEX_INFO, baseParamsList);
		// 【参数】：ruid列表、登录uid和encpass
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		BasicNameValuePair logiuid = new BasicNameValuePair("logiuid", UserInfoUtils.getLoginUID());
		BasicNameValuePair encpass = new BasicNameValuePair("encpass", Provider.readEncpass(ContextHolder.getContext()));
		// Each ruid is sent as a separate "ruidAry[]" pair; a null or empty array sends none.
		if (ruids != null && ruids.length > 0) {
			for (int i = 0; i < ruids.length; i++) {
				BasicNameValuePair ruid = new BasicNameValuePair("ruidAry[]", ruids[i]);
				param.add(ruid);
			}
		}
		param.add(logiuid);
		param.add(encpass);
		// 用NetworkService中的sendAsyncRequest方法请求网络。
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
			@Override
            public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// 【返回值】：String result
				String string = msg.getData().getString("result");
				// 返回特殊信息，可以不跑json
				if ("fail".equals(string)) {
					// 网络请求网络失败
					callback.error(1006);
				} else {
					try {
						JSONObject jsonObj = new JSONObject(string);
						// 【返回信息】：服务接口返回信息
						String flag = jsonObj.getString("flag");
						// content must be present even on success, because getString throws
						// JSONException for a missing key, which turns a successful deletion into
						// error(1007).
						String content = jsonObj.getString("content");
						if ("001".equals(flag)) {
							// The content returned on success is discarded; the callback only
							// signals that the deletion finished.
							callback.delLoveManagerSuccess();
						} else {
							// 处理异常信息
							callback.handleErrorInfo(flag, content);
						}
					} catch (JSONException e) {
						// 数据解析异常
						callback.error(1007);
						e.printStackTrace();
					}
				}
				
            }
		}, url, param);
	}

	/**
	 * 获取爱心管理员列表
	 */
	public void listRoomLoveManger() {
		// 【参数】：基础参数
		List<NameValuePair> baseParamsList = HttpParamUtils.getBaseParamList();
		//接口标识
		BasicNameValuePair padapi = new BasicNameValuePair("padapi", "user-loveManger.php");
		// Without an act value, the same script returns the list instead of deleting.
		baseParamsList.add(padapi);
		String url = UrlUtils.getUrl(UrlStrs.URL_INDEX_INFO, baseParamsList);
		// 【参数】：登录uid和encpass
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		BasicNameValuePair logiuid = new BasicNameValuePair("logiuid", UserInfoUtils.getLoginUID());
		BasicNameValuePair encpass = new BasicNameValuePair("encpass", Provider.readEncpass(ContextHolder.getContext()));
		param.add(logiuid);
		param.add(encpass);
		// 用NetworkService中的sendAsyncRequest方法请求网络。
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
			@Override
            public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// 【返回值】：String result
				String string = msg.getData().getString("result");
				// 返回特殊信息，可以不跑json
				if ("fail".equals(string)) {
					// 网络请求网络失败
					callback.error(1006);
				} else {
					try {
						JSONObject jsonObj = new JSONObject(string);
						// 【返回信息】：服务接口返回信息
						String flag = jsonObj.getString("flag");
						String content = jsonObj.getString("content");
						if ("001".equals(flag)) {
							// Only the content field is mapped, into the same RoomAdminBean type
							// that the room-deputy list uses.
							RoomAdminBean roomAdminBean = JsonParseUtils.json2Obj(content, RoomAdminBean.class);
							callback.loveManagerList(roomAdminBean);
						} else {
							// 处理异常信息
							callback.handleErrorInfo(flag, content);
						}
					} catch (JSONException e) {
						// 数据解析异常
						callback.error(1007);
						e.printStackTrace();
					}
				}
            }
		}, url, param);
	}

	/**
	 * Receives one call per reply from either request.
	 */
	public interface RoomLoveManagerEngineCallback {
		/**
		 * 状态码错误处理
		 * @param statusCode
		 */
		void error(int statusCode);

		/**
		 * 异常信息的处理
		 * 
		 * @param flag
		 * @param content
		 */
		void handleErrorInfo(String flag, String content);

		/**
		 * 爱心管理员列表
		 * @param roomAdminBean
		 */
		void loveManagerList(RoomAdminBean roomAdminBean);

		/**
		 * 删除爱心管理员成功
		 */
		void delLoveManagerSuccess();
	}
}
