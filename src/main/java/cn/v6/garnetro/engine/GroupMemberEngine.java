/*
 * Loads one page of a group's members and removes members from a group, reporting through a
 * GroupMemberCallback. Each method builds a padapi URL on URL_RADIO_BASE_INDEX, adds encpass and
 * gid to the base parameters, and sends an async request. The Handler logs the raw result and maps
 * it to a callback: "fail" gives error(1006), flag "001" gives the success method, any other flag
 * gives handleErrorInfo, and any exception during parsing gives error(1007). Every callback call
 * is guarded, so a null callback simply drops the result.
 */
package cn.v6.garnetro.engine;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.bean.GroupMemberBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONObject;

import java.util.List;

public class GroupMemberEngine {
	private String groupMemberPadapi = "group-member.php";

	private String deleteMemberPadapi = "group-deleteMember.php";
	/**
	 * May be null; each use is checked first, so results are silently dropped when it is absent.
	 */
	GroupMemberCallback callBack;

	public GroupMemberEngine(GroupMemberCallback callBack) {
		this.callBack = callBack;
	}

	/**
	 * 获取群成员列表
	 * @param gid
	 * @param page
	 */
	public void loadGroupMember(String gid, String page) {
		String padapiUrl = UrlUtils.getPadapiUrl(
				UrlStrs.URL_RADIO_BASE_INDEX, groupMemberPadapi);
		List<BasicNameValuePair> pairs = HttpParamUtils.getBaseParamList();
		pairs.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
		// Null or empty gid is sent as an empty string rather than omitted.
		pairs.add(new BasicNameValuePair("gid", TextUtils.isEmpty(gid) ? ""
				: gid));
		// Page is forwarded as given, with no validation.
		pairs.add(new BasicNameValuePair("page", page));

		NetworkServiceSingleton.createInstance().sendAsyncRequest(
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						String result = msg.getData().getString("result");
						LogUtils.d("loadGroupMember", result);
						// Compared directly, so the Handler expects a non-null result string.
						if (result.equals("fail")) {
							if (null != callBack) {
								callBack.error(1006);
							}
						} else {
							JSONObject jsonobject;
							try {
								jsonobject = new JSONObject(result);
								String flag = jsonobject.getString("flag");
								if (flag.equals("001")) {
									// The whole response, not only "content", is mapped onto the
									// bean. A bean that is null or has null content is treated as
									// a parse failure, error(1007).
									GroupMemberBean groupMemberBean =JsonParseUtils.json2Obj(result, GroupMemberBean.class);
									if (null != groupMemberBean&& null != groupMemberBean.getContent()) {
										if (null != callBack) {
											callBack.loadGroupMemberDataSucess(groupMemberBean);
										}
									} else {
										if (null != callBack) {
											callBack.error(1007);
										}
									}
								}else{
									if (null != callBack) {
										 callBack.handleErrorInfo(flag,jsonobject.getString("content"));
									}
								}
							} catch (Exception e1) {
								if (null != callBack) {
									callBack.error(1007);
								}
								e1.printStackTrace();
							} 
						}
						// super.handleMessage runs after the result is processed.
						super.handleMessage(msg);
					}

				}, padapiUrl, pairs);

	}

	/**
	 * Removes the members listed in uids, forwarded unchanged, from group gid.
	 */
	public void deleteGrpupMember(String gid, String uids) {
		String padapiUrl = UrlUtils.getPadapiUrl(
				UrlStrs.URL_RADIO_BASE_INDEX, deleteMemberPadapi);
		List<BasicNameValuePair> pairs = HttpParamUtils.getBaseParamList();
		pairs.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
		pairs.add(new BasicNameValuePair("gid", TextUtils.isEmpty(gid) ? ""
				: gid));
		pairs.add(new BasicNameValuePair("uids", uids));

		NetworkServiceSingleton.createInstance().sendAsyncRequest(
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						String result = msg.getData().getString("result");
						LogUtils.d("deleteGrpupMember", result);
						if (result.equals("fail")) {
							if (null != callBack) {
								callBack.error(1006);
							}
						} else {
							try {
								JSONObject jsonobject = new JSONObject(result);
								String flag = jsonobject.getString("flag");
								// Read before the flag check, so a reply without "content" is
								// reported as error(1007) even when the flag is "001".
								String content = jsonobject
										.getString("content");
								if (flag.equals("001")) {
									if (null != callBack) {
										callBack.deleteMemberSucess(content);
									}
								}else{
									if (null != callBack) {
										 callBack.handleErrorInfo(flag,content);
									}
								}
							} catch (Exception e) {
								if (null != callBack) {
									callBack.error(1007);
								}
								e.printStackTrace();
							}
						}
						super.handleMessage(msg);
					}

				}, padapiUrl, pairs);

	}
	public interface GroupMemberCallback {
		/**
		 * 获取群成员列表成功
		 * 
		 * @param groupMemberBean
		 */
		void loadGroupMemberDataSucess(GroupMemberBean groupMemberBean);

		/**
		 * 成功踢出群成员
		 * 
		 * @param msg
		 */
		void deleteMemberSucess(String msg);

		/**
		 * 请求或解析出错
		 * 
		 * @param errorCode
		 */
		void error(int errorCode);
		/**
		 * Receives the non-"001" flag and the server's "content" text.
		 */
		void handleErrorInfo(String flag,String content);
	}
}
