/*
 * Sends channel administration requests to the radio base endpoint and routes each reply to the
 * caller. Each public method builds the base parameter list, adds its padapi name, crid or user
 * ids, and encpass, and sends it asynchronously. The reply is parsed on the main looper: flag
 * "001" hands the "content" text to callBack, and any other flag shows that text as a toast. The
 * constructor picks the reply path: the infoCallBack form changes only requestSettingInfo, which
 * then goes through deliverSettingInfo. Both sendModifyInfo variants answer flag "414" with a
 * password dialog and resend the same request once it succeeds.
 */
package cn.v6.garnetro.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.v6.garnetro.bean.ChannelSettingInfoBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.widgets.ChannelRoomPassWordHelp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class ChannelSettingPresenter {
	/**
	 * Receives the "content" text of each "001" reply. The second constructor leaves it null, and
	 * then those success replies are dropped without a call.
	 */
	CallBack callBack;

	/**
	 * Set only by the second constructor. When it is non-null, it takes over all of
	 * requestSettingInfo's reply handling, including failed requests.
	 */
	private Provider.ReqProgressCallBack<ChannelSettingInfoBean> infoCallBack;

	public ChannelSettingPresenter(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * The room's form (RadioActivity): requestSettingInfo reports the parsed settings, or the
	 * error flag and message ("1006" when the request failed).
	 */
	public ChannelSettingPresenter(Provider.ReqProgressCallBack<ChannelSettingInfoBean> infoCallBack) {
		this.infoCallBack = infoCallBack;
	}

	/**
	 * Changes one channel field. key and value are sent as a single extra form pair, so key
	 * "title" with value "News" adds title=News next to crid and encpass. A password retry calls
	 * this method again with the same four arguments, but only from the dialog's onSuccess.
	 */
	public void sendModifyInfo(final Context context, final String crid, final String key, final String value) {
		List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("padapi", "channel-setChannelInfo.php"));
		params.add(new BasicNameValuePair("crid", crid));
		params.add(new BasicNameValuePair(key, value));
		params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
		String url = UrlStrs.URL_RADIO_BASE_INDEX;
		// The Handler is bound to the main looper, so handleMessage runs on the UI thread. The
		// toast, the password dialog and the callback below all run there.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle data = msg.getData();
				String result = data.getString("result");
				// A result equal to "fail" counts as a failed request and produces no toast and no
				// callback.
				if (!"fail".equals(result)) {
					try {
						JSONObject jb = new JSONObject(result);
						String flag = jb.optString("flag");
						if ("001".equals(flag)) {
							if (callBack != null) {
								callBack.onSuccess(jb.optString("content"));
							}
						} else if ("414".equals(flag)) {
                            // password required: ask for it, then retry the same request
                            new ChannelRoomPassWordHelp(new ChannelRoomPassWordHelp.CallBack() {
                                @Override
                                public void onSuccess() {
                                    sendModifyInfo(context, crid, key, value);
                                }
                            }).showEnterPWDialog(context, crid);
                        } else {
							// Any flag other than "001" and "414" shows the server's "content"
							// text as the toast message.
							ToastUtils.showToast(jb.optString("content"));
						}
					} catch (JSONException e) {
						// An unparseable reply is only logged, and the caller gets no callback.
						e.printStackTrace();
					}
				}

			}
		}, url, params);

	}

    /**
     * Batch form of sendModifyInfo: every pair in params is added after crid, so several fields
     * change in one request. A null or empty params still sends the base fields, crid and encpass.
     */
    public void sendModifyInfo(final Context context, final String crid, final List<BasicNameValuePair> params) {
        List<BasicNameValuePair> data = HttpParamUtils.getBaseParamList();
        data.add(new BasicNameValuePair("padapi", "channel-setChannelInfo.php"));
        data.add(new BasicNameValuePair("crid", crid));
        if (params != null && params.size() > 0) {
            for (BasicNameValuePair pair : params) {
                data.add(pair);
            }
        }
        data.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        String url = UrlStrs.URL_RADIO_BASE_INDEX;
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle data = msg.getData();
                String result = data.getString("result");
                if (!"fail".equals(result)) {
                    try {
                        JSONObject jb = new JSONObject(result);
                        String flag = jb.optString("flag");
                        if ("001".equals(flag)) {
                            if (callBack != null) {
                                callBack.onSuccess(jb.optString("content"));
                            }
                        } else if ("414".equals(flag)) {
                            new ChannelRoomPassWordHelp(new ChannelRoomPassWordHelp.CallBack() {
                                @Override
                                public void onSuccess() {
                                    // The retry uses the same params list object. Any change the
                                    // caller makes to that list before the password is accepted is
                                    // sent too.
                                    sendModifyInfo(context, crid, params);
                                }
                            }).showEnterPWDialog(context, crid);
                        } else {
                            ToastUtils.showToast(jb.optString("content"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, url, data);
    }

	/**
	 * Fetches one page of channel members filtered by power and act. page is sent as its decimal
	 * string, so 2 becomes "2". There is no "414" branch here, so that flag only shows its content
	 * as a toast.
	 */
	public void getChannelMemberList(String crid, String power, String act, int page) {
		List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("padapi", "channel-memberManager.php"));
		params.add(new BasicNameValuePair("crid", crid));
		params.add(new BasicNameValuePair("power", power));
		params.add(new BasicNameValuePair("act", act));
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
		String url = UrlStrs.URL_RADIO_BASE_INDEX;
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle data = msg.getData();
				String result = data.getString("result");
				if (!"fail".equals(result)) {
					try {
						JSONObject jb = new JSONObject(result);
						String flag = jb.optString("flag");
						if ("001".equals(flag)) {
							if (callBack != null)
								callBack.onSuccess(jb.optString("content"));
						} else {
							ToastUtils.showToast(jb.optString("content"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
		}, url, params);

	}

	/**
	 * Sends act "2" to channel-identitySetting.php, with the padapi name carried in the URL query
	 * rather than as a form pair. uids is sent as tuids exactly as given. A null or empty crid or
	 * identity is sent as an empty string.
	 */
	public void revocationUserPower(String uids, String crid, String identity) {
		List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
		params.add(new BasicNameValuePair("tuids", uids));
		params.add(new BasicNameValuePair("act", "2"));
		params.add(new BasicNameValuePair("crid", TextUtils.isEmpty(crid) ? "" : crid));
		params.add(new BasicNameValuePair("identity", TextUtils.isEmpty(identity) ? "" : identity));
		String url = UrlStrs.URL_RADIO_BASE_INDEX + "?padapi=channel-identitySetting.php";
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle data = msg.getData();
				String result = data.getString("result");
				if (!"fail".equals(result)) {
					try {
						JSONObject jb = new JSONObject(result);
						String flag = jb.optString("flag");
						if ("001".equals(flag)) {
							if (callBack != null)
								callBack.onSuccess(jb.optString("content"));
						} else {
							ToastUtils.showToast(jb.optString("content"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
		}, url, params);

	}

	/**
	 * Uses the same endpoint as revocationUserPower, but with act "1" and the user's current
	 * identity in now_identity.
	 */
	public void changeUserPower(String uids, String crid, String now_identity) {
		List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
		params.add(new BasicNameValuePair("tuids", uids));
		params.add(new BasicNameValuePair("act", "1"));
		params.add(new BasicNameValuePair("crid", TextUtils.isEmpty(crid) ? "" : crid));
		params.add(new BasicNameValuePair("now_identity", TextUtils.isEmpty(now_identity) ? "" : now_identity));
		String url = UrlStrs.URL_RADIO_BASE_INDEX + "?padapi=channel-identitySetting.php";
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle data = msg.getData();
				String result = data.getString("result");
				if (!"fail".equals(result)) {
					try {
						JSONObject jb = new JSONObject(result);
						String flag = jb.optString("flag");
						if ("001".equals(flag)) {
							if (callBack != null)
								callBack.onSuccess(jb.optString("content"));
						} else {
							// getString, unlike optString, throws when "content" is absent. Such a
							// reply falls into the catch and shows no toast.
							ToastUtils.showToast(jb.getString("content"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
		}, url, params);

	}

	/**
	 * Loads a channel's settings. When infoCallBack is set, every reply, "fail" included, goes to
	 * deliverSettingInfo and the CallBack path below is skipped.
	 */
	public void requestSettingInfo(String crid) {
		List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("padapi", "channel-getChannelInfo.php"));
		params.add(new BasicNameValuePair("crid", crid));
		params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
		String url = UrlStrs.URL_RADIO_BASE_INDEX;
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle data = msg.getData();
				String result = data.getString("result");
				Log.e("我的消息", "requestSettingInfo -- " + result);
				if (infoCallBack != null) {
					deliverSettingInfo(result);
					return;
				}
				if (!"fail".equals(result)) {
					try {
						JSONObject jb = new JSONObject(result);
						String flag = jb.optString("flag");
						if ("001".equals(flag)) {
							if (callBack != null) {
								callBack.onSuccess(jb.optString("content"));
							}
						} else {
							ToastUtils.showToast(jb.getString("content"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
		}, url, params);

	}

	/**
	 * act "1" creates a sub-channel under fcid with a title and an optional password. Any other
	 * act sends only crid. UrlUtils.getPadapiUrl puts the padapi name into the URL instead of the
	 * form.
	 */
	public void creatSonChannel(String act, String fcid, String title, String password, String crid) {
		List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
		params.add(new BasicNameValuePair("act", act));
		if ("1".equals(act)) {
			params.add(new BasicNameValuePair("fcid", TextUtils.isEmpty(fcid) ? "" : fcid));
			params.add(new BasicNameValuePair("title", title));
			params.add(new BasicNameValuePair("password", TextUtils.isEmpty(password) ? "" : password));
		} else {
			params.add(new BasicNameValuePair("crid", TextUtils.isEmpty(crid) ? "" : crid));
		}
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, "channel-subChannel.php");
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle data = msg.getData();
				String result = data.getString("result");
				Log.e("创建删除子频道", "result -- " + result);
				if (!"fail".equals(result)) {
					try {
						JSONObject jb = new JSONObject(result);
						String flag = jb.optString("flag");
						if ("001".equals(flag)) {
							if (callBack != null)
								callBack.onSuccess(jb.optString("content"));
						} else {
							ToastUtils.showToast(jb.getString("content"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
		}, url, params);

	}

	/**
	 * Turns a settings reply into one infoCallBack call. A "fail" result is reported before any
	 * parsing. A flag other than "001" passes that flag and the content text with a null
	 * exception, and JSON that cannot be parsed is reported as "1007".
	 */
	private void deliverSettingInfo(String result) {
		if ("fail".equals(result)) {
			infoCallBack.loadDataError(new java.io.IOException("request failed"), "1006", "网络连接失败");
			return;
		}
		try {
			JSONObject jb = new JSONObject(result);
			String flag = jb.optString("flag");
			if ("001".equals(flag)) {
				// optString turns a nested "content" object back into JSON text, which json2Obj
				// then maps onto ChannelSettingInfoBean.
				infoCallBack.loadDataSuccess(JsonParseUtils.json2Obj(jb.optString("content"), ChannelSettingInfoBean.class));
			} else {
				infoCallBack.loadDataError(null, flag, jb.optString("content"));
			}
		} catch (JSONException e) {
			infoCallBack.loadDataError(e, "1007", "数据解析错误");
		}
	}

	/**
	 * A single success hook shared by every request on the CallBack path. Its argument is the raw
	 * "content" text, and its shape depends on which endpoint answered.
	 */
	public interface CallBack {
		void onSuccess(String result);
	}
}
