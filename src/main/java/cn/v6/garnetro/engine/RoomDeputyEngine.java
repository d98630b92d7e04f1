/*
 * Wraps three room-deputy requests (delete, add and list) against one index URL. Each request
 * builds a query from the base parameters plus a padapi script name and, for the delete and add
 * requests, an act value. The login uid, encpass and any ruids are then sent asynchronously. Each
 * reply reaches an anonymous Handler that routes it as follows: a literal "fail" result goes to
 * error(1006), a JSON parse failure to error(1007), flag "001" to the matching success callback,
 * and any other flag to handleErrorInfo. The callback given to the constructor receives every
 * outcome, so it must be non-null before a request is made.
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

public class RoomDeputyEngine {

	/**
	 * Shared by all three requests; replies from overlapping calls all reach this one instance and
	 * are told apart only by which callback method is invoked.
	 */
	RoomDeputyEngineCallback callback;
	public RoomDeputyEngine(RoomDeputyEngineCallback callback){
		this.callback=callback;
	}
	
	/**
	 * 删除房管
	 * @param ruids
	 */
	public void delRoomDeputy(final String[] ruids){
		//【参数】：基础参数
		List<NameValuePair> baseParamsList = HttpParamUtils.getBaseParamList();
		//接口标识与删除操作标识(del)
		BasicNameValuePair padapi = new BasicNameValuePair("padapi", "user-roomdeputy_del.php");
		// The act value goes into the URL query together with padapi, so delete and add differ in
		// both the script name and this flag.
		BasicNameValuePair act = new BasicNameValuePair("act", "del");
		baseParamsList.add(padapi);
		baseParamsList.add(act);
		// padapi and act are appended after the base parameters, so they end up in the URL built
		// here rather than in the param list sent below.
		String url = UrlUtils.getUrl(UrlStrs.URL_INDEX_INFO, baseParamsList);
		//【参数】：ruid列表、登录uid和encpass
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		BasicNameValuePair logiuid = new BasicNameValuePair("logiuid", UserInfoUtils.getLoginUID());
		BasicNameValuePair encpass = new BasicNameValuePair("encpass", Provider.readEncpass(ContextHolder.getContext()));
		// Each ruid becomes its own "ruidAry[]" pair, so {"12","34"} yields two pairs with the
		// same key. A null or empty array adds none, and the request still goes out with only
		// logiuid and encpass.
		if (ruids != null && ruids.length > 0) {
			for (int i = 0; i < ruids.length; i++) {
				BasicNameValuePair ruid = new BasicNameValuePair("ruidAry[]", ruids[i]);
				param.add(ruid);
			}
		}
		param.add(logiuid);
		param.add(encpass);
		//用NetworkService中的sendAsyncRequest方法请求网络。
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
			@Override
            public void handleMessage(Message msg) {
				super.handleMessage(msg);
				//【返回值】：String result
				String string = msg.getData().getString("result");
				//返回特殊信息，可以不跑json
				if("fail".equals(string)){
					//网络请求网络失败
					callback.error(1006);
				}else{
					try {
						// getString throws JSONException when flag or content is missing, and the
						// constructor throws it when the text is not a JSON object; all of these
						// cases land in error(1007) instead of a success or handleErrorInfo call.
						JSONObject jsonObj = new JSONObject(string);
						//【返回信息】：服务接口返回信息
						String flag = jsonObj.getString("flag");
						String content = jsonObj.getString("content");
						// Only the exact string "001" counts as success, and content is passed
						// through unparsed; every other flag goes to handleErrorInfo together with
						// the server's content.
						if("001".equals(flag)){
							callback.delDeputySuccess(content);
						}else{
							//处理异常信息
							callback.handleErrorInfo(flag,content);
						}
					} catch (JSONException e) {
						//数据解析异常
						callback.error(1007);
						e.printStackTrace();
					}
				}
            }
		}, url, param);
	}
	
	/**
	 * 添加房管
	 * @param isApplication 原样回传给回调
	 * @param ruids
	 */
	public void addRoomDeputy(final boolean isApplication,final String[] ruids){
		//【参数】：基础参数
		List<NameValuePair> baseParamsList = HttpParamUtils.getBaseParamList();
		//接口标识与添加操作标识(add)
		BasicNameValuePair padapi = new BasicNameValuePair("padapi", "user-roomdeputy_add.php");
		BasicNameValuePair act = new BasicNameValuePair("act", "add");
		baseParamsList.add(padapi);
		baseParamsList.add(act);
		String url = UrlUtils.getUrl(UrlStrs.URL_INDEX_INFO, baseParamsList);
		//【参数】：ruid列表、登录uid和encpass
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		BasicNameValuePair logiuid = new BasicNameValuePair("logiuid", UserInfoUtils.getLoginUID());
		BasicNameValuePair encpass = new BasicNameValuePair("encpass", Provider.readEncpass(ContextHolder.getContext()));
		// Same ruid expansion as in delRoomDeputy; the add request differs only in padapi, act and
		// the success callback.
		if (ruids != null && ruids.length > 0) {
			for (int i = 0; i < ruids.length; i++) {
				BasicNameValuePair ruid = new BasicNameValuePair("ruidAry[]", ruids[i]);
				param.add(ruid);
			}
		}
		param.add(logiuid);
		param.add(encpass);
		//用NetworkService中的sendAsyncRequest方法请求网络。
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
			@Override
            public void handleMessage(Message msg) {
				super.handleMessage(msg);
				//【返回值】：String result
				String string = msg.getData().getString("result");
				//返回特殊信息，可以不跑json
				if("fail".equals(string)){
					//网络请求网络失败
					callback.error(1006);
				}else{
					try {
						JSONObject jsonObj = new JSONObject(string);
						//【返回信息】：服务接口返回信息
						String flag = jsonObj.getString("flag");
						String content = jsonObj.getString("content");
						if("001".equals(flag)){
							callback.addDeputySuccess(isApplication,content);
						}else{
							//处理异常信息
							callback.handleErrorInfo(flag,content);
						}
					} catch (JSONException e) {
						//数据解析异常
						callback.error(1007);
						e.printStackTrace();
					}
				}
            }
		}, url, param);
		
	}
	
	/**
	 * 获取房管列表
	 */
	public void listRoomDeputy(){
		
				//【参数】：基础参数
				List<NameValuePair> baseParamsList = HttpParamUtils.getBaseParamList();
				// The list request sends no act value and no ruids, so the script name alone
				// selects the operation.
				BasicNameValuePair padapi = new BasicNameValuePair("padapi", "user-roomdeputy.php");
				baseParamsList.add(padapi);
				String url = UrlUtils.getUrl(UrlStrs.URL_INDEX_INFO, baseParamsList);
				//【参数】：登录uid和encpass
				List<NameValuePair> param = new ArrayList<NameValuePair>();
				BasicNameValuePair logiuid = new BasicNameValuePair("logiuid", UserInfoUtils.getLoginUID());
				BasicNameValuePair encpass = new BasicNameValuePair("encpass", Provider.readEncpass(ContextHolder.getContext()));
				param.add(logiuid);
				param.add(encpass);
				//用NetworkService中的sendAsyncRequest方法请求网络。
				NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
					@Override
		            public void handleMessage(Message msg) {
						super.handleMessage(msg);
						//【返回值】：String result
						String string = msg.getData().getString("result");
						//返回特殊信息，可以不跑json
						if("fail".equals(string)){
							//网络请求网络失败
							callback.error(1006);
						}else{
							try {
								JSONObject jsonObj = new JSONObject(string);
								//【返回信息】：服务接口返回信息
								String flag = jsonObj.getString("flag");
								String content = jsonObj.getString("content");
								if("001".equals(flag)){
									// The content field, not the whole reply, is parsed into a
									// RoomAdminBean and handed to roomDeputyList.
									RoomAdminBean roomAdminBean = JsonParseUtils.json2Obj(content, RoomAdminBean.class);
									callback.roomDeputyList(roomAdminBean);
								}else{
									//处理异常信息
									callback.handleErrorInfo(flag,content);
								}
							} catch (JSONException e) {
								//数据解析异常
								callback.error(1007);
								e.printStackTrace();
							}
						}
		            }
				}, url, param);
	}
	
	
	/**
	 * Implemented by the caller to receive the outcome of the engine's requests; each reply
	 * produces one call on exactly one of these methods.
	 */
	public interface RoomDeputyEngineCallback{
		 /**
		  * Receives 1006 when the network layer returns the literal "fail", and 1007 when the
		  * reply cannot be parsed as JSON with flag and content.
		  */
		 void error(int statusCode);
		 /**
		  * 异常信息的处理
		  * @param flag
		  * @param content
		  */
		 void handleErrorInfo(String flag,String content);
		 
		 void roomDeputyList(RoomAdminBean roomAdminBean);
		 
		 void addDeputySuccess(boolean isApplication,String content);
		 
		 void delDeputySuccess(String content);
	}
}
