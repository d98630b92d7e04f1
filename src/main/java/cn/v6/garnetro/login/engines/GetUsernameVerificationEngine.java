/*
 * Requests a verification code for recovering a user name from a mobile number and reports the
 * outcome to a GetVerifyCodeCallback. The fixed fields form the URL query, and the mobile number
 * goes in a separate parameter list. Unlike the password flow, content is passed on as a plain
 * string without further parsing.
 */
package cn.v6.garnetro.login.engines;

import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.login.interfaces.GetVerifyCodeCallback;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GetUsernameVerificationEngine {
    static final String TAG = GetPasswordVerificationEngine.class.getSimpleName();



    GetVerifyCodeCallback callback;

    public GetUsernameVerificationEngine(GetVerifyCodeCallback callback) {
        this.callback = callback;
    }

    public void getFinduNameVerifyCode(String phoneNumber) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("mobile", phoneNumber));

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("act", "finduname"));
        nameValuePairs.add(new BasicNameValuePair("padapi", "auth-getAuthCode.php"));
        nameValuePairs.add(new BasicNameValuePair("app", "112"));
        // The URL is used as built, without the '|' to %7C replacement the other two requests
        // apply.
        String url = UrlUtils.getUrl(UrlStrs.URL_GET_VERIFI_CODE, nameValuePairs);
        sendRequest(url, params);
    }

    private void sendRequest(String url, List<NameValuePair> params) {

        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String result = msg.getData().getString("result");
                LogUtils.i(TAG, "result_verifyCode==" + result);
                if (!"fail".equals(result)) {
                    try {

                        JSONObject object = new JSONObject(result);
                        String flag = object.getString("flag");
                        // content is read before flag is checked, so any reply without content
                        // takes the 1007 path whatever its flag.
                        String content = object.getString("content");

                        if ("001".equals(flag)) {
                            // On success content goes to the callback as a plain string, not a
                            // VerifyInfo.
                            callback.getVerifyCodeSuccess(content);
                        } else {
                            callback.handleErrorInfo(flag, content);
                        }
                    } catch (JSONException e) {
                        callback.error(1007);
                    }
                } else {
                    // A result of "fail" maps to 1006 and a malformed reply to 1007, the same
                    // codes the password engine reports.
                    callback.error(1006);
                }
            }
        }, url, params);

    }
}
