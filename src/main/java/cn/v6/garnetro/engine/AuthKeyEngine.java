/*
 * Requests an auth key for a room from the coop-mobile-getAuthKey.php padapi endpoint and reports
 * the outcome through the CallBack given to the constructor. getAuthKey adds rid, logiuid and
 * encpass to the base parameter list and sends it asynchronously. The reply comes back in a
 * Handler, which parses the JSON and calls exactly one of the three callback methods.
 */
package cn.v6.garnetro.engine;

import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class AuthKeyEngine {
    protected static final String TAG = "AuthKeyEngine";

    /**
     * The callback is stored as given and is used in every response branch without a null check,
     * so callers must pass a non-null one.
     */
    public AuthKeyEngine(CallBack callBack) {
        this.callBack = callBack;
    }

    CallBack callBack;

    public interface CallBack {
        void error(int errorType);

        void handleErrorInfo(String flag, String content);

        void authKeyResult(String authkey);

    }

    /**
     * Must be called on a thread that has a Looper, because the no-argument Handler created below
     * binds to the calling thread's Looper and the response is handled on that thread.
     */
    public void getAuthKey(String rid, String logiuid, String encpass) {
        String padapiUrl = UrlUtils.getPadapiUrl(
                UrlStrs.URL_INDEX_INFO, "coop-mobile-getAuthKey.php");
        List<BasicNameValuePair> paramList = HttpParamUtils.getBaseParamList();
        BasicNameValuePair roomid = new BasicNameValuePair("rid", rid);
        BasicNameValuePair logiuidNVP = new BasicNameValuePair("logiuid",
                logiuid);
        BasicNameValuePair encpassNVP = new BasicNameValuePair("encpass",
                encpass);
        paramList.add(roomid);
        paramList.add(logiuidNVP);
        paramList.add(encpassNVP);
        NetworkServiceSingleton.createInstance().sendAsyncRequest(
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        String result = msg.getData().getString("result");
                        LogUtils.i(TAG, "AuthKeyEngine==" + result);
                        // A result of exactly "fail" goes to error(1006); any other string is
                        // parsed as JSON with the string fields flag and content.
                        if (!"fail".equals(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String flag = jsonObject.getString("flag");
                                String content = jsonObject
                                        .getString("content");
                                // For example, {"flag":"001","content":"abc"} calls
                                // authKeyResult("abc"), while any other flag value passes both
                                // strings to handleErrorInfo.
                                if ("001".equals(flag)) {
                                    callBack.authKeyResult(content);
                                } else {
                                    callBack.handleErrorInfo(flag, content);
                                }
                            } catch (JSONException e) {
                                callBack.error(1007);
                                e.printStackTrace();
                            }
                        } else {
                            callBack.error(1006);
                        }
                    }
                }, padapiUrl, paramList);
    }

}
