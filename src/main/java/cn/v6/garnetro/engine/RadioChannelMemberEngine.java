/*
 * Sends requests to the radio channel member pages, one to fetch a page of a channel's members and
 * one to remove members, and passes each reply to a caller-supplied callback. Both methods build
 * the base parameter list and add the stored encpass and the channel id before posting
 * asynchronously. Each anonymous Handler sends a "fail" result to error(1006), a "001" flag to a
 * success method, any other flag to handleErrorInfo, and a parse exception to error(1007). The
 * callback is the only shared state and is null-checked before every call.
 */
package cn.v6.garnetro.engine;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.radio.RadioChannelMemberListBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import java.util.List;

import org.json.JSONObject;

public class RadioChannelMemberEngine {

	/**
	 * May be null; every call site checks it, so a reply arriving with no listener is dropped
	 * quietly.
	 */
	RadioMemberEngineMemberCallback callback;
	/**
	 * Page names are combined with the radio base index by getPadapiUrl to form the request URL.
	 */
	private String memberListPage = "channel-memberList.php";
	private String deleteMemberPage = "channel-delMember.php";

	public RadioChannelMemberEngine(RadioMemberEngineMemberCallback callback) {
		this.callback = callback;
	}

	public void loadMember(String crid, String page) {
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, memberListPage);
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		String encpass = Provider.readEncpass();
		BasicNameValuePair param = null;
		param = new BasicNameValuePair("encpass", encpass);
		params.add(param);
		// A null or empty crid is sent as "" so the parameter is always present.
		param = new BasicNameValuePair("crid", TextUtils.isEmpty(crid) ? "" : crid);
		params.add(param);
		param = new BasicNameValuePair("page", page);
		params.add(param);
		// new Handler() binds to the calling thread's Looper, so this method must be called from a
		// thread that has one, such as the main thread.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String result = msg.getData().getString("result");
				LogUtils.d("loadGroupMember", result);
				if (result.equals("fail")) {
					if (null != callback) {
						callback.error(1006);
					}
				} else {
					try {
						JSONObject jb = new JSONObject(result);
						String flag = jb.getString("flag");
						if (flag.equals("001")) {
							// Even with a "001" flag, a bean that fails to map or has null content
							// is reported as error(1007), not success.
							RadioChannelMemberListBean radioChannelMemberListBean = JsonParseUtils.json2Obj(result, RadioChannelMemberListBean.class);
							if (null != radioChannelMemberListBean && null != radioChannelMemberListBean.getContent()) {
								if (null != callback) {
									callback.loadMemberDataSucess(radioChannelMemberListBean);
								}
							} else {
								if (null != callback) {
									callback.error(1007);
								}
							}
						} else {
							if (null != callback) {
								// If "content" is missing, getString throws and the catch below
								// reports error(1007) instead.
								callback.handleErrorInfo(flag, jb.getString("content"));
							}
						}
					} catch (Exception e) {
						if (null != callback) {
							callback.error(1007);
						}
						e.printStackTrace();
					}
				}
				super.handleMessage(msg);
			}
		}, url, params);
	}

	/**
	 * 删除成员
	 * 
	 */
	public void deleteMember(String crid, String tuids) {
		// Same request shape as loadMember, with the member ids in "tuids" instead of a page
		// number.
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, deleteMemberPage);
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		String encpass = Provider.readEncpass();
		BasicNameValuePair param = null;
		param = new BasicNameValuePair("encpass", encpass);
		params.add(param);
		param = new BasicNameValuePair("crid", TextUtils.isEmpty(crid) ? "" : crid);
		params.add(param);
		// tuids is passed through unchanged; its format is whatever the caller supplies.
		param = new BasicNameValuePair("tuids", tuids);
		params.add(param);
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String result = msg.getData().getString("result");
				LogUtils.d("deleteGrpupMember", result);
				if (result.equals("fail")) {
					if (null != callback) {
						callback.error(1006);
					}
				} else {
					try {
						JSONObject jb = new JSONObject(result);
						String flag = jb.getString("flag");
						// content is read before the flag check, so a reply without it ends in
						// error(1007) even when the flag is "001".
						String content = jb.getString("content");
						if (flag.equals("001")) {
							if (null != callback) {
								callback.deleteMemberSucess(content);
							}
						} else {
							if (null != callback) {
								callback.handleErrorInfo(flag, content);
							}
						}
					} catch (Exception e) {
						if (null != callback) {
							callback.error(1007);
						}
						e.printStackTrace();
					}
				}
				super.handleMessage(msg);
			}
		}, url, params);
	}

	public interface RadioMemberEngineMemberCallback {
		public void loadMemberDataSucess(RadioChannelMemberListBean bean);

		public void deleteMemberSucess(String content);

		public void error(int status);

		public void handleErrorInfo(String flag, String content);

	}

}
