package cn.v6.garnetro.login.engines;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.login.interfaces.LoginClientCallback;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * Logs in to the radio server (login_client.php) with a passport ticket and gets the encpass the
 * app signs its requests with. Reply: {flag, content}; "001" gives content.encpass and content.op,
 * "106" means the account is in use elsewhere and needs an SMS check with the ticket.
 */
public class LoginClientEngine {

    static final String TAG = LoginClientEngine.class.getSimpleName();
    static final String FLAG_OTHER_PLACE = "106";

    private LoginClientCallback callback;

    public void setLoginClientCallback(LoginClientCallback callback) {
        this.callback = callback;
    }

    public void loginClient(String ticket) {
        List<NameValuePair> params = HttpParamUtils.getBaseParamList();
        params.add(new BasicNameValuePair("ticket", ticket));
        send(ticket, "", params);
    }

    /**
     * Retry after an "other place" refusal, with the SMS code sent for the ticket.
     */
    public void loginClient(String ticket, String code) {
        List<NameValuePair> params = HttpParamUtils.getBaseParamList();
        params.add(new BasicNameValuePair("ticket", ticket));
        params.add(new BasicNameValuePair("code", code));
        send(ticket, "", params);
    }

    /**
     * After a third-party login: the radio server has already issued the ticket.
     */
    public void cooperateLoginClient(String p, String ticket, String ptime, String coop, String updateValue) {
        List<NameValuePair> params = HttpParamUtils.getBaseParamList();
        params.add(new BasicNameValuePair("ticket", ticket));
        params.add(new BasicNameValuePair("p", p));
        params.add(new BasicNameValuePair("ptime", ptime));
        params.add(new BasicNameValuePair("coop", coop));
        send(ticket, updateValue, params);
    }

    private void send(final String ticket, final String updateValue, List<NameValuePair> params) {
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                String result = msg.getData().getString("result");
                LogUtils.i(TAG, "login_client result: " + result);
                if (callback == null) {
                    return;
                }
                if ("fail".equals(result)) {
                    callback.error(1006);
                    return;
                }
                try {
                    JSONObject root = new JSONObject(result);
                    String flag = root.getString("flag");
                    if ("001".equals(flag)) {
                        JSONObject content = root.getJSONObject("content");
                        String op = content.optString("op", updateValue);
                        callback.loginClientSuccess(content.getString("encpass"), op);
                    } else if (FLAG_OTHER_PLACE.equals(flag)) {
                        callback.loginOtherPlace(ticket);
                    } else {
                        callback.handleErrorInfo(flag, root.optString("content"));
                    }
                } catch (Exception e) {
                    callback.error(1007);
                }
            }
        }, UrlStrs.LOGIN_CLIENT, params);
    }
}
