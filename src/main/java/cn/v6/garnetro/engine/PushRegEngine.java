/*
 * Registers the device for push notifications with the server and only logs the reply. regPush
 * puts state and ch in the query string and sends the login uid and encpass as body parameters.
 * The response arrives through a Handler and nothing is returned to the caller.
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

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 推送注册
 */
public class PushRegEngine {

    static final String TAG = PushRegEngine.class.getSimpleName();

    public static final String JPUSH_DISABLED = "0";
    public static final String JPUSH_ENABLED = "1";

    /**
     * Values meant for the state argument of regPush, which is sent as is in the query string.
     */
    public static final String STATE_LOGIN = "0";
    public static final String STATE_LOGOUT = "2";

    /** 推送注册 */
    public void regPush(String state, String ch, String logiuid, String encpass) {
        // Only state and ch go into the URL. The credentials travel in the parameter list built
        // below.
        String urlStr = UrlStrs.URL_INDEX_INFO + "?padapi=yl-im-push_reg.php&state=" + state + "&ch=" + ch;

        List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
        params.add(new BasicNameValuePair("logiuid", logiuid));
        params.add(new BasicNameValuePair("encpass", encpass));

        // The Handler is bound to the main looper, so handleMessage runs on the UI thread. It
        // reads the raw reply from the "result" key of the message Bundle.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle data = msg.getData();
                String result = data.getString("result");
                LogUtils.e(TAG, "result=" + result + "---");

                // The reply is only logged. A body that is not JSON, or that has no "content" key,
                // throws JSONException, which is printed and then ignored.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String content = jsonObject.getString("content");
                    LogUtils.e(TAG, "content=" + content + "---");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // 发送请求
        NetworkServiceSingleton.createInstance().sendAsyncRequest(handler, urlStr, params);
    }

}
