/*
 * Changes the account password and, separately, notifies the server of a successful change.
 * modifyPwd checks connectivity, posts the old, new and confirmation passwords plus a ticket to
 * the password URL through the header-returning request, and reads the outcome from the Location
 * value in the reply rather than from a body. notifyPHP posts the padapi name with logiuid and
 * encpass and hands the raw reply to NotifyPHPCallBack. Either callback may be null, and every
 * call on them is guarded by a null check.
 */
package cn.v6.garnetro.engine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.NetWorkUtil;

import java.util.List;

public class ModifyPasswordEngine {

	protected static final String TAG = "ModifyPasswordEngine";
	private String callbackParam = "url=//v.host.example/login_test.php";
	private String domainParam = "domain=v.host.example";
	/**
	 * Password endpoint with the callback url and login domain appended as query parameters;
	 * computed once per engine instance.
	 */
	private String modifyPwdUrl = UrlStrs.URL_MODIFY_PASSWORD + "?url=" + UrlStrs.CALLBACK_URL + "&domain=" + UrlStrs.DOMAIN_lOGIN;
	/**
	 * padapi script name sent by buildNotifyParams.
	 */
	private String modifyPwdApi = "auth-modifyPwdSuccess.php";
	ModifyPwdCallBack modifyPwdCallBack;
	NotifyPHPCallBack notifyPHPCallBack;


	public ModifyPasswordEngine(ModifyPwdCallBack modifyPwdCallBack,NotifyPHPCallBack notifyPHPCallBack) {
		this.modifyPwdCallBack = modifyPwdCallBack;
		this.notifyPHPCallBack = notifyPHPCallBack;

	}

	/**
	 * 修改密码,发送异步请求
	 */
	public void modifyPwd(String oldPWD, String nPWD, String cNPWD, String ticket) {
		// Without a network connection no request is made and error(1006) is reported
		// synchronously, before any Handler exists.
		if (!NetWorkUtil.isNetworkConnected()) {
			if (modifyPwdCallBack != null) {
				modifyPwdCallBack.error(1006);
			}
			return;
		}

		List<NameValuePair> modifyPwdParams = buildModifyPwdParams(oldPWD, nPWD, cNPWD, ticket);

		NetworkServiceSingleton.createInstance().sendAsyncRequestNeedHeaders(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Bundle data = msg.getData();
				if (data.getString("result").equals("fail")) {
					if (modifyPwdCallBack != null) {
						modifyPwdCallBack.error(1006);
					}
				} else {
					try {
						String str = data.getString("Location");
						// 从跳转地址中获得错误码
						String retcode = str.substring(str.indexOf("retcode"), str.length());
						if (retcode.contains("&")) {
							retcode = retcode.substring(0, retcode.indexOf("&"));
						}
						LogUtils.d(TAG, "liuyue_retcode: " + retcode);
						// A Location with no "retcode", a missing Location, or "retcode=" with no
						// value (split drops the trailing empty string, so index 1 is out of
						// range) each throw and end in error(1016).
						String error = retcode.split("=")[1];
						
						// "0" is success; each listed negative code maps to a fixed Chinese
						// message, and any other code reports a server-busy message with the code
						// itself as the first argument.
						if (error.equals("0")) {
							if (modifyPwdCallBack != null) {
								modifyPwdCallBack.result("密码修改成功!");
							}

						} else if (error.equals("-101")) {
							if (modifyPwdCallBack != null) {
								modifyPwdCallBack.handleErrorInfo(error, "密码不合法");
							}

						} else if (error.equals("-209")) {
							if (modifyPwdCallBack != null) {
								modifyPwdCallBack.handleErrorInfo(error, "密码长度小于4或大于12");
							}

						} else if (error.equals("-210")) {
							if (modifyPwdCallBack != null) {
								modifyPwdCallBack.handleErrorInfo(error, "密码与确认密码不一致");

							}

						} else if (error.equals("-213")) {
							if (modifyPwdCallBack != null) {
								modifyPwdCallBack.handleErrorInfo(error, "旧密码错误");
							}

						} else if (error.equals("-1010")) {
							if (modifyPwdCallBack != null) {
								modifyPwdCallBack.handleErrorInfo(error, "密码长度需8到20位，且必须包含数字和字母");
							}

						} else {
							if (modifyPwdCallBack != null) {
								modifyPwdCallBack.handleErrorInfo(error, "服务器忙");
							}
						}
					} catch (Exception e) {
						if (modifyPwdCallBack != null) {
							modifyPwdCallBack.error(1016);
						}
						e.printStackTrace();
					}
				}
				
				super.handleMessage(msg);
			}

		}, modifyPwdUrl, modifyPwdParams);
	}

	/**
	 * Appends the old password, new password, its confirmation (passwd2) and the ticket to a fresh
	 * base parameter list.
	 */
	private List<NameValuePair> buildModifyPwdParams(String oldPWD, String nPWD, String cNPWD, String ticket) {
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		NameValuePair opwd = new BasicNameValuePair("oldpasswd", oldPWD);
		NameValuePair npwd = new BasicNameValuePair("passwd", nPWD);
		NameValuePair cNpwd = new BasicNameValuePair("passwd2", cNPWD);
		NameValuePair ticket2 = new BasicNameValuePair("ticket", ticket);
		params.add(opwd);
		params.add(npwd);
		params.add(cNpwd);
		params.add(ticket2);
		return params;
	}

	// 通知服务器修改成功
	public void notifyPHP(String uid, String logiuid, String encpass) {
		// Any reply other than "fail" is passed on as the raw string; error(1007) fires only if
		// the result callback itself throws.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String result = msg.getData().getString("result");
				if ("fail".equals(result)) {
					if (notifyPHPCallBack != null) {
						notifyPHPCallBack.error(1006);
					}
				} else {
					try {
						if (notifyPHPCallBack != null) {
							notifyPHPCallBack.result(result);
						}
					} catch (Exception e) {
						if (notifyPHPCallBack != null) {
							notifyPHPCallBack.error(1007);
						}
						e.printStackTrace();
					}
				}

				super.handleMessage(msg);
			}

		}, UrlStrs.URL_INDEX_INFO + "?uid=" + uid, buildNotifyParams(logiuid, encpass));
	}

	private List<NameValuePair> buildNotifyParams(String logiuid, String encpass) {
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		NameValuePair nameValuePairs = new BasicNameValuePair("padapi", modifyPwdApi);
		NameValuePair nameValuePairs2 = new BasicNameValuePair("logiuid", logiuid);
		NameValuePair nameValuePairs3 = new BasicNameValuePair("encpass", encpass);
		params.add(nameValuePairs);
		params.add(nameValuePairs2);
		params.add(nameValuePairs3);
		return params;

	}

	public interface NotifyPHPCallBack {
		void result(String result);

		void handleErrorInfo(String error, String errorMessage);

		void error(int flag);
	}

	public interface ModifyPwdCallBack {
		void result(String result);

		void handleErrorInfo(String error, String errorMessage);

		void error(int flag);
	}

}
