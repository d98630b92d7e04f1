/*
 * Requests an IM network token and passes it to a CallBack<String> given at construction. getToken
 * builds the padapi URL from the radio base index, sends the liveids value as "encpass" and
 * handles the reply on a main-looper Handler. A "001" reply calls handleInfo with content.token,
 * another flag calls handleErrorInfo, and failures call error with 1006 or 1007.
 */
package cn.v6.garnetro.engine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTokenEngine {
    /**
     * Combined with URL_RADIO_BASE_INDEX by UrlUtils.getPadapiUrl to form the request URL.
     */
    private final String tokenApi = "im-getNetToken.php";
    CallBack<String> callBack;
    
    public GetTokenEngine(CallBack<String> callBack){
        this.callBack=callBack;
    }
    
    public void getToken(String liveids) {
        String padapiUrl = UrlUtils.getPadapiUrl(
                UrlStrs.URL_RADIO_BASE_INDEX, tokenApi);
        List<BasicNameValuePair> key = HttpParamUtils.getBaseParamList();
        key.add(new BasicNameValuePair("encpass", liveids));

        // Binding to the main Looper lets getToken be called from any thread while callbacks still
        // run on the main thread.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String result = bundle.getString("result");
                LogUtils.i("GetTokenEngine", "result=" + result);
                if (!"fail".equals(result)) {
                    try {
                        JSONObject resultObj = new JSONObject(result);
                        // optString gives "" when "flag" is missing, so such a reply takes the
                        // handleErrorInfo branch with flag "".
                        String flag = resultObj.optString("flag");
                        if ("001".equals(flag)) {
                            // On success, content must be an object; a missing "token" inside it
                            // yields "", which is still passed to handleInfo.
                            String content = resultObj
                                    .getJSONObject("content").optString("token");
                            callBack.handleInfo(content);

                        } else {
                            // On failure, content is read with optString, so it may be a plain
                            // message, and a missing one gives "".
                            callBack.handleErrorInfo(flag,
                                    resultObj.optString("content"));
                        }
                    } catch (JSONException e) {
                        // Parsing the raw result or reading the content object can throw here, so
                        // a body that is not JSON or lacks a content object gives error 1007.
                        e.printStackTrace();
                        callBack.error(1007);
                    }
                } else {
                    // A "fail" result marks a failed network request.
                    callBack.error(1006);
                }

            }
        };
        NetworkServiceSingleton.createInstance().sendAsyncRequest(handler,
                padapiUrl, key);
    }
}
