/*
 * Requests a password-reset verification code for a user name and mobile number and reports the
 * reply to a GetVerifyCodeCallback. The user name and fixed fields go into the URL query, while
 * the mobile number travels in a separate parameter list passed alongside the URL. On success the
 * uid and msg inside content are copied into a VerifyInfo for the callback.
 */
package cn.v6.garnetro.login.engines;

import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.login.beans.VerifyInfo;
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

public class GetPasswordVerificationEngine {

    static final String TAG = GetPasswordVerificationEngine.class.getSimpleName();

    GetVerifyCodeCallback callback;

    public GetPasswordVerificationEngine(GetVerifyCodeCallback callback) {
        this.callback = callback;
    }

    public void getFindPswVerifyCode(String phoneNumber, String name) {
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("padapi", "auth-getAuthCode.php"));
        nameValuePairs.add(new BasicNameValuePair("act", "rpw"));
        nameValuePairs.add(new BasicNameValuePair("uname", name));
        nameValuePairs.add(new BasicNameValuePair("app", "112"));
        // Pipe characters in the built URL become %7C; the mobile number is not part of this URL,
        // so the replacement does not touch it.
        String url = UrlUtils.getUrl(UrlStrs.URL_GET_VERIFI_CODE, nameValuePairs).replace("|", "%7C");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // mobile is kept out of the query string and given to sendAsyncRequest as params.
        params.add(new BasicNameValuePair("mobile", phoneNumber));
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
                        // content is read before flag is checked, so a reply without content
                        // throws and reports error(1007) even when flag carries an error code.
                        String content = object.getString("content");

                        if ("001".equals(flag)) {
                            // content, whether the server sent a nested object or a JSON string,
                            // is parsed again here and must hold uid and msg, or the reply falls
                            // into the 1007 path.
                            JSONObject obj = new JSONObject(content);

                            String uid = obj.getString("uid");
                            String verifyMsg = obj.getString("msg");

                            VerifyInfo info = new VerifyInfo();
                            info.setUid(uid);
                            info.setMsg(verifyMsg);
                            callback.getVerifyCodeSuccess(info);
                        } else {

                            callback.handleErrorInfo(flag, content);

                        }
                    } catch (JSONException e) {
                        callback.error(1007);
                    }
                } else {
                    // A result of "fail" maps to 1006 and a malformed reply to 1007.
                    callback.error(1006);
                }
            }
        }, url, params);

    }
}
