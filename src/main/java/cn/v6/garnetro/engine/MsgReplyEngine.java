/*
 * Fetches one page of replies to a message and turns the JSON reply into MsgReplyBean objects
 * delivered through a CallBack. getReplyMsg builds a GET query string, sends it asynchronously and
 * parses the answer in a Handler on the calling thread. The parser reports the page count through
 * resultsumPage before it hands over the list through result, so a callback can pair the two.
 * Server errors arrive as handleErrorInfo, a "fail" transport result as error(1006) and any JSON
 * parse failure as error(1007).
 */
package cn.v6.garnetro.engine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.bean.MsgReplyBean;
import cn.v6.garnetro.bean.MsgReplyBeanResult;
import cn.v6.garnetro.bean.WeiBoForwardPicBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取消息回复列表
 */
@SuppressLint("HandlerLeak")
public class MsgReplyEngine {
	
	/**
	 * Receives every outcome of getReplyMsg; the reply-screen constructor fills it with an adapter
	 * instead of the caller's object.
	 */
	CallBack callBack;
	protected static final String TAG = "MsgReplyEngine";
	public MsgReplyEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * The reply screen's form (ReplyActivity): one page arrives as a MsgReplyBeanResult (its
	 * data list and page count; an empty page has an empty list), server errors as loadError.
	 */
	public MsgReplyEngine(final MsgReplyCallBack replyCallBack) {
		this.callBack = new CallBack() {
			// Holds the value from the last resultsumPage call; it starts at "0" so a page stays
			// "0" if no count was reported.
			private String pageCount = "0";

			@Override
			public void result(ArrayList<MsgReplyBean> msgReplyList) {
				MsgReplyBeanResult data = new MsgReplyBeanResult();
				data.setDataList(msgReplyList);
				data.setPageCount(pageCount);
				replyCallBack.loadReplyDate(data);
			}

			@Override
			public void resultNull() {
				MsgReplyBeanResult data = new MsgReplyBeanResult();
				data.setDataList(new ArrayList<MsgReplyBean>());
				replyCallBack.loadReplyDate(data);
			}

			@Override
			public void resultsumPage(String count) {
				pageCount = count;
			}

			@Override
			public void handleErrorInfo(String code, String info) {
				replyCallBack.loadError(code, info);
			}

			@Override
			public void error(int type) {
				replyCallBack.error(new Exception("reply request error " + type));
			}
		};
	}

	/**
	 * encpass must not be null, as replace is called on it at once; id and p go into the URL
	 * unescaped.
	 */
	public void getReplyMsg(String id,String p, String encpass){
		// Every "|" becomes "%7C" before the value goes into the query string. All other values
		// are appended as given.
		encpass = encpass.replace("|", "%7C");
		
		// The no-argument Handler binds to the calling thread's Looper, so this method must run on
		// a thread that has one, normally the main thread.
		Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				Bundle dataBundle = msg.getData();
				String result = dataBundle.getString("result");
				LogUtils.i(TAG, "result_MsgReplyEngine==" + result);
				// The network layer puts the literal string "fail" under "result" when the request
				// itself failed; that case maps to error code 1006.
				if(!"fail".equals(result)){
					try{
						JSONObject resultObj = new JSONObject(result);
						String flag = resultObj.getString("flag");
						// Only flag "001" counts as success; any other flag sends the flag and the
						// "content" text to handleErrorInfo.
						if("001".equals(flag)){
							
							ArrayList<MsgReplyBean> msgReplyList = new ArrayList<MsgReplyBean>();
							
							// optJSONObject returns null when "content" is missing or is not an
							// object, which is reported as resultNull rather than an error.
							JSONObject contentObj = resultObj.optJSONObject("content");
							if (contentObj != null) {
								String pageCount = contentObj.getString("pageCount");
								// Sent before the list so the reply-screen adapter already holds
								// this page's count when result builds its MsgReplyBeanResult.
								callBack.resultsumPage(pageCount);
								JSONArray content = contentObj.getJSONArray("content");
								
								
								MsgReplyBean bean = null;
								WeiBoForwardPicBean picBean = null;
								
								// Every listed field is read with getString, so one missing key in
								// any item throws JSONException and the whole page becomes
								// error(1007) with no partial list.
								for (int i = 0; i < content.length(); i++) {
									bean = new MsgReplyBean();
									String uid = content.getJSONObject(i).getString("uid");
									String tm = content.getJSONObject(i).getString("tm");
									String msgText = content.getJSONObject(i).getString("msg");
									String stm = content.getJSONObject(i).getString("stm");
									String sit = content.getJSONObject(i).getString("sit");
									String tuid = content.getJSONObject(i).getString("tuid");
									String talias = content.getJSONObject(i).getString("talias");
									String rid = content.getJSONObject(i).getString("rid");
									String alias = content.getJSONObject(i).getString("alias");
									//头像地址
									String userpic = content.getJSONObject(i).getString("userpic");
									String wealthrank = content.getJSONObject(i).getString("wealthrank");
									String coin6rank = content.getJSONObject(i).getString("coin6rank");
									
									JSONObject picObj = content.getJSONObject(i).optJSONObject("pic");
									// Items without a "pic" object get no picture bean; the
									// optString reads here give empty strings for missing size or
									// url keys.
									if (picObj != null) {
										picBean = new WeiBoForwardPicBean();
										
										String picUrl = picObj.optString("url");
										String picsmpicw = picObj.optString("smpicw");
										String picsmpich = picObj.optString("smpich");
										picBean.setUrl(picUrl);
										picBean.setSmpich(picsmpich);
										picBean.setSmpicw(picsmpicw);
										bean.setPic(picBean);
									}
									
									bean.setUid(uid);
									bean.setTm(tm);
									bean.setMsg(msgText);
									bean.setStm(stm);
									bean.setSit(sit);
									bean.setTuid(tuid);
									bean.setTalias(talias);
									bean.setRid(rid);
									bean.setAlias(alias);
									bean.setUserpic(userpic);
									bean.setWealthrank(wealthrank);
									bean.setCoin6rank(coin6rank);
									msgReplyList.add(bean);
								}
								
								callBack.result(msgReplyList);
							} else {
								callBack.resultNull();
							}
							
						}else{
							String content = resultObj.getString("content");
							callBack.handleErrorInfo(flag, content);
						}
					}catch(JSONException e){
						callBack.error(1007);
						e.printStackTrace();
					}
				}else{
					callBack.error(1006);
				}
			}
		};
		StringBuilder sb = new StringBuilder();
		sb.append(UrlStrs.URL_INDEX_INFO).append("?padapi=message-comment_get.php")
			.append("&id=").append(id)
			.append("&p=").append(p)
			.append("&encpass=").append(encpass)
			.append("&logiuid=").append(UserInfoUtils.isLogin()?UserInfoUtils.getLoginUID()+"":"");
		NetworkServiceSingleton.createInstance().sendAsyncRequest(handler, sb.toString(), HttpParamUtils.getBaseParamList());
	}
	/**
	 * Callback for the reply-screen constructor; error receives an Exception whose message carries
	 * the 1006 or 1007 code.
	 */
	public interface MsgReplyCallBack {
		void error(Throwable e);

		void loadReplyDate(MsgReplyBeanResult data);

		void loadError(String rescode, String resultString);
	}

	/**
	 * Low-level callback driven directly by the response handler in getReplyMsg.
	 */
	public interface CallBack{
		public void result(ArrayList<MsgReplyBean> msgReplyList);
		
		public void resultNull();
		
		public void resultsumPage(String pageCount);

		public void handleErrorInfo(String code, String info);

		public void error(int type);
	}
}
