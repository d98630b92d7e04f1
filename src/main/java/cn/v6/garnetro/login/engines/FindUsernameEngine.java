/*
 * Sends the SMS code and phone number to auth-findUsername.php and reports the outcome through the
 * FindUsernameCallback given to the constructor. NetworkServiceSingleton runs the request and
 * delivers the raw reply string, under the "result" key of the message data, to an anonymous
 * Handler. That handler maps the reply to one of three outcomes: a transport failure, an
 * unparsable body, or a server flag. Each outcome goes to the matching callback method.
 */
package cn.v6.garnetro.login.engines;

import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.login.interfaces.FindUsernameCallback;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user names bound to a phone number, after the SMS code sent with act=finduname.
 * Success hands over the content (a JSON array of names) unparsed.
 */
public class FindUsernameEngine {

    static final String TAG = FindUsernameEngine.class.getSimpleName();

    FindUsernameCallback callback;

    public FindUsernameEngine(FindUsernameCallback callback) {
        this.callback = callback;
    }

    /**
     * Neither argument is checked here; empty or null values are passed to the request as they
     * are.
     */
    public void findUsername(String code, String phoneNumber) {
        String url = UrlUtils.getPadapiUrl(UrlStrs.URL_GET_VERIFI_CODE, "auth-findUsername.php");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("mobile", phoneNumber));
        params.add(new BasicNameValuePair("code", code));
        // A no-argument Handler binds to the calling thread's Looper, so findUsername must run on
        // a thread that has one, and the callback then fires on that thread.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String result = msg.getData().getString("result");
                LogUtils.i(TAG, "result_findUsername==" + result);
                // The literal "fail" marks a transport failure and maps to local code 1006; it is
                // tested before parsing because it is not JSON.
                if ("fail".equals(result)) {
                    callback.error(1006);
                    return;
                }
                try {
                    JSONObject object = new JSONObject(result);
                    // getString throws when flag or content is missing, so a reply lacking either
                    // ends in error(1007), never in a success.
                    String flag = object.getString("flag");
                    String content = object.getString("content");
                    if ("001".equals(flag)) {
                        callback.findUsernameSucceed(content);
                    } else {
                        callback.handleErrorInfo(flag, content);
                    }
                } catch (JSONException e) {
                    // Local code 1007 stands for a reply that arrived but could not be read as the
                    // expected JSON.
                    callback.error(1007);
                }
            }
        }, url, params);
    }
}
