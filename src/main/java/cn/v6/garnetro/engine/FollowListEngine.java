/*
 * Fetches a page of the user's follow list and hands the parsed FollowUsersBean to a CallBack. The
 * padapi name travels in the URL built from the base parameters. encpass, p, act and order travel
 * in a map given to RequestHelper's POST call. Its RequestCallBack maps the reply onto result,
 * handleErrorInfo or the error codes.
 */
package cn.v6.garnetro.engine;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.FollowUsersBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:关注列表引擎类
 *
 */
public class FollowListEngine {

	private static final String TAG = "FollowListEngine";
	/**
	 * Used without null checks, so it must be non-null.
	 */
	CallBack  callBack;


	//构造方法
	public FollowListEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	public interface CallBack{
		//执行请求后的结果处理
		void  result(FollowUsersBean bean);
		//处理错误信息
		void  handleErrorInfo(String flag, String msg);
		//异常情况处理
		void  error(int type);
	}

	public void getFollowUsers(String encpass, String logiuid, final String p,
							   String act, final String order){
		List<NameValuePair> nameValuePairs = HttpParamUtils.getBaseParamList();
		nameValuePairs.add(new BasicNameValuePair("padapi", "follow-followList.php"));
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("encpass",encpass);
		params.put("p",p);
		params.put("act",act);
		params.put("order",order);
		String url = UrlUtils.getUrl(UrlStrs.URL_RADIO_BASE_INDEX, nameValuePairs);
		RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
			@Override
			public void onSucceed(String result) {
				try {
					JSONObject jsonObj;
					jsonObj = new JSONObject(result);
					String flag = jsonObj.getString("flag");
					String msg = jsonObj.getString("content");
					if ("001".equals(flag)) {//001为成功
						// 'content' is read as a string and then parsed again as FollowUsersBean
						// JSON.
						FollowUsersBean bean = JsonParseUtils.json2Obj(msg,FollowUsersBean.class);
						callBack.result(bean);
					} else {//错误处理
						callBack.handleErrorInfo(flag,msg);
					}
				} catch (JSONException e) {
					callBack.error(1007);
					e.printStackTrace();
				}
			}

			@Override
			public void error(Throwable e) {
				// Any request failure reported by RequestHelper becomes error 1006, the same code
				// the other engines use for a failed request.
				callBack.error(1006);
			}
		},url,null,params);
	}
}
