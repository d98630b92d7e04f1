/*
 * Posts a comment, optionally also a forward, on a message and reports the server's answer.
 * Callers supply either a CallBack directly or a MsgReplyAddCallBack, which the second constructor
 * wraps in an adapter CallBack. addMsgReply is a shortcut into addReplyMsg with forwarding and
 * root reply off and no quote or src. addReplyMsg builds the parameter list and sends it, and its
 * Handler parses the returned comment into a MsgReplyBean.
 */
package cn.v6.garnetro.engine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.MsgReplyBean;
import cn.v6.garnetro.bean.WeiBoForwardPicBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进行评论/转发
 * 
 */
@SuppressLint("HandlerLeak")
public class MsgReplyAddEngine {
	protected static final String TAG = MsgReplyAddEngine.class.getSimpleName();
	CallBack callBack;

	public MsgReplyAddEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * The reply screen's form (ReplyActivity): addMsgReply(resultCode, resultBody) gets "001"
	 * and "" on success, or the error flag and message; transport errors go to error.
	 */
	public MsgReplyAddEngine(final MsgReplyAddCallBack addCallBack) {
		// The adapter drops the parsed list on success and turns the int error code into an
		// Exception whose message carries it, so error(1006) becomes "reply add error 1006".
		this.callBack = new CallBack() {
			@Override
			public void result(ArrayList<MsgReplyBean> bean) {
				addCallBack.addMsgReply("001", "");
			}

			@Override
			public void handleErrorInfo(String flag, String content) {
				addCallBack.addMsgReply(flag, content);
			}

			@Override
			public void error(int flag) {
				addCallBack.error(new Exception("reply add error " + flag));
			}
		};
	}

	/**
	 * Comments msg on the weibo message id (tuid: the user answered, "" for the message itself).
	 */
	public void addMsgReply(String id, String tuid, String msg, String encpass) {
		// Argument order changes here, since addReplyMsg takes msg before the recipient uid. The
		// empty quote and src fail the isEmpty checks, so neither key is sent.
		addReplyMsg(id, msg, tuid, "0", "0", "", "", encpass);
	}

	public interface MsgReplyAddCallBack {
		void error(Throwable e);

		void addMsgReply(String resultCode, String resultBody);
	}

	/**
	 * 
	 * @param id 评论的微语ID
	 * @param msg 评论内容
	 * @param touid 被回复人的UID
	 * @param isforw 是否同时转发
	 * @param isroot 是否同时回复原微语
	 * @param quote 
	 * @param src 
	 * @param encpass 
	 */
	public void addReplyMsg(String id, String msg, String touid, String isforw, String isroot, String quote, String src, String encpass) {
		List<NameValuePair> nvpList = HttpParamUtils.getBaseParamList();
		NameValuePair mId = new BasicNameValuePair("id", id);
		NameValuePair mMsg = new BasicNameValuePair("msg", msg);
		NameValuePair mTouid = new BasicNameValuePair("tuid", touid);
		NameValuePair isForw = new BasicNameValuePair("isforward", isforw);
		NameValuePair isRoot = new BasicNameValuePair("isroot", isroot);
		NameValuePair eCpass = new BasicNameValuePair("encpass", encpass);
		NameValuePair av = new BasicNameValuePair("av", "1.3");
		// logiuid comes from the current user bean, so a user bean must be present when this is
		// called.
		NameValuePair logiid = new BasicNameValuePair("logiuid", UserInfoUtils.getUserBean().getId());
		
		// quote and src are optional: a null or empty value leaves the key out of the request
		// entirely.
		if (!TextUtils.isEmpty(quote)) {
			NameValuePair mQuote = new BasicNameValuePair("quote", quote);
			nvpList.add(mQuote);
		} 
		if (!TextUtils.isEmpty(src)) {
			NameValuePair mSrc = new BasicNameValuePair("src", src);
			nvpList.add(mSrc);
		}
		
		nvpList.add(mId);
		nvpList.add(mMsg);
		nvpList.add(mTouid);
		nvpList.add(isForw);
		nvpList.add(isRoot);
		nvpList.add(eCpass);
		nvpList.add(av);
		nvpList.add(logiid);
		
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, "message-comment_add.php");

		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle data = msg.getData();
				String result = data.getString("result");

				LogUtils.i(TAG, "result_MsgReplyAddEngine==" + result);
				try {
					// "fail" gives error(1006); any other reply must be JSON with a flag, or
					// error(1007) follows.
					if (!"fail".equals(result)) {
						JSONObject object = new JSONObject(result);
						String flag = object.getString("flag");
						if ("001".equals(flag)) { // 成功
							
							ArrayList<MsgReplyBean> arrayList = new ArrayList<MsgReplyBean>();
							// On success content must be an object holding all nine string fields
							// read below; a missing one throws JSONException and the caller gets
							// error(1007) instead of result.
							JSONObject c = object.getJSONObject("content");
							MsgReplyBean msgReplyBean = new MsgReplyBean();
							String cuid = c.getString("uid");
							String ctm = c.getString("tm");
							String cmsg = c.getString("msg");
							String cstm = c.getString("stm");
							String ctuid = c.getString("tuid");
							String ctalias = c.getString("talias");
							String crid = c.getString("rid");
							String calias = c.getString("alias");
							String cuserpic = c.getString("userpic");

							// pic is optional: optJSONObject yields null when it is absent, and
							// its url and size fields default to empty strings through optString.
							JSONObject cpic = c.optJSONObject("pic");
							if (null != cpic) {
								WeiBoForwardPicBean weiformpicbean = new WeiBoForwardPicBean();

								String curl = cpic.optString("url");
								String csmpicw = cpic.optString("smpicw");
								String csmpich = cpic.optString("smpich");

								weiformpicbean.setUrl(curl);
								weiformpicbean.setSmpich(csmpich);
								weiformpicbean.setSmpicw(csmpicw);

								msgReplyBean.setPic(weiformpicbean);
							}

							// 设置数据
							msgReplyBean.setUid(cuid);
							msgReplyBean.setTm(ctm);
							msgReplyBean.setMsg(cmsg);
							msgReplyBean.setStm(cstm);
							msgReplyBean.setTuid(ctuid);
							msgReplyBean.setTalias(ctalias);
							msgReplyBean.setRid(crid);
							msgReplyBean.setAlias(calias);
							msgReplyBean.setUserpic(cuserpic);

							// The list always carries exactly this one bean.
							arrayList.add(msgReplyBean);
							
							callBack.result(arrayList);
						} else {
							// For any flag other than "001", content is read as a string and
							// passed along with the flag.
							callBack.handleErrorInfo(flag, object.getString("content"));
						}
					} else {
						callBack.error(1006);
					}

				} catch (JSONException e) {
					callBack.error(1007);
					e.printStackTrace();
				}

			}

		}, url, nvpList);
	}

	public interface CallBack {

		void result(ArrayList<MsgReplyBean> bean);

		void handleErrorInfo(String flag, String content);

		void error(int flag);
	}
}
