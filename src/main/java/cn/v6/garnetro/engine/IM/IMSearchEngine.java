/*
 * Searches users by a keyword, one page at a time with a fixed page size, with or without login
 * credentials. The keyword, page and size travel in the parameter list, and the URL carries only
 * the script name. A 001 reply holds two result sections, alias and rid. Each section is turned
 * into an IMSearchResultBean whose user list comes from parseUserList, and both beans are passed
 * together to CallBack.result. Other flags go to handleErrorInfo, and transport or parse failures
 * go to error.
 */
package cn.v6.garnetro.engine.IM;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.im.IMSearchResultBean;
import cn.v6.garnetro.bean.im.IMSearchResultUserInfoBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Description: 搜索ID、昵称
 */
public class IMSearchEngine {
	CallBack callBack;
	static final String TAG = IMSearchEngine.class.getSimpleName();
	/**
	 * This server script name is the only part placed in the URL.
	 */
	private String padapiName = "coop-mobile-imSearch.php";

	
	public IMSearchEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	public interface CallBack {

		void result(IMSearchResultBean aliasResultInfoBean,
				IMSearchResultBean ridResultInfoBean);

		void handleErrorInfo(String code, String message);

		void error(int code);
	}
	
	/**
	 * getUserList
	 * 
	 */

	public void getUserList(String key, String page) {
		// Anonymous search: the null uid and encpass leave logiuid and encpass out of the request.
		getUserList(null, null, key, page);
	}

	/**
	 * 
	 * @param uid 当前用户的UID
	 * @param encpass 当前用户的Encpass
	 * @param key 搜索关键词
	 * @param page 搜索结果的页码
	 */

	public void getUserList(String uid, String encpass, String key, String page) {
		String url = "";
		List<NameValuePair> paramList = HttpParamUtils.getBaseParamList();
		// TextUtils.isEmpty treats null and "" alike, so either value omits the field.
		if (!TextUtils.isEmpty(encpass)){
			paramList.add(new BasicNameValuePair("encpass", encpass));
		}
		if (!TextUtils.isEmpty(uid)) {
			paramList.add(new BasicNameValuePair("logiuid", uid));
		}
		NameValuePair nvpType = new BasicNameValuePair("key", key);
		NameValuePair nvpSize = new BasicNameValuePair("p", page);
		// The page size is fixed at 40, and page is passed unchanged in "p".
		NameValuePair nvpShopSize = new BasicNameValuePair("size", "40");
		paramList.add(nvpType);
		paramList.add(nvpSize);
		paramList.add(nvpShopSize);
		url = UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, padapiName);

		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String result = msg.getData().getString("result");
				LogUtils.d(TAG, "result: " + result);
				if(result.equals("fail")){
					callBack.error(1006);
				}else{
					try {
						JSONObject jsonobj = new JSONObject(result);
						String flag = jsonobj.getString("flag");
						if(flag.equals("001")){
							String content = jsonobj.getString("content");
							JSONObject contentobj=new JSONObject(content);							
							// Both sections are handled the same way: json2Obj fills the bean's
							// fields, then parseUserList supplies its user list. Both callback
							// arguments are therefore built on every 001 reply.
							String alias=JsonParseUtils.getString(contentobj,"alias");
							String rid=JsonParseUtils.getString(contentobj,"rid");
							
							IMSearchResultBean aliasResultInfoBean = JsonParseUtils.json2Obj(alias, IMSearchResultBean.class);
							aliasResultInfoBean.setList(parseUserList(alias, key));
							
							IMSearchResultBean ridResultInfoBean= JsonParseUtils.json2Obj(rid, IMSearchResultBean.class);
							ridResultInfoBean.setList(parseUserList(rid, key));
						
							callBack.result(aliasResultInfoBean, ridResultInfoBean);
						} else {
							String content = jsonobj.getString("content");
							callBack.handleErrorInfo(flag, content);
						}
					} catch (JSONException e) {
						callBack.error(1007);
						e.printStackTrace();
					}
				}
				super.handleMessage(msg);
			}
		}, url, paramList);
	}
	
	/**
	 * Reads section["list"] as an object whose values are user records, and stamps each parsed
	 * record with the search key, in the order listobj.keys() yields them. A list that isJson
	 * rejects, or that is not an object, adds nothing. A JSONException is caught and the list
	 * gathered so far is returned, so an unreadable section gives an empty list instead of failing
	 * the search.
	 */
	final List<IMSearchResultUserInfoBean> parseUserList(String alias,String key){
		List<IMSearchResultUserInfoBean> userList=new ArrayList<IMSearchResultUserInfoBean>();
		try {
			JSONObject aliasobj = new JSONObject(alias);
			String list=aliasobj.getString("list");
			if(JsonParseUtils.isJson(list)){
				JSONObject listobj=JsonParseUtils.getJSONObject(aliasobj,"list");
				if(listobj!=null){
					@SuppressWarnings("unchecked")
					Iterator<String> keys = listobj.keys();
					while(keys.hasNext()){
						String from = keys.next();
						String userinfo=JsonParseUtils.getString(listobj, from);
						IMSearchResultUserInfoBean userinfobean=JsonParseUtils.json2Obj(userinfo, IMSearchResultUserInfoBean.class);
						userinfobean.setKey(key);
						userList.add(userinfobean);
					}
					
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return userList;
	}
}
