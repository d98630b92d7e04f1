/*
 * Requests a chat partner's short profile with the caller's uid and encpass and the partner's
 * tuid. The reply is handled on the main thread. Only a "001" reply whose content is a JSON object
 * reaches view.handleData. Anything else, including "fail", which makes the JSONObject constructor
 * throw, is silently dropped.
 */
package cn.v6.garnetro.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.interfaces.BaseViewable;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * Short profile of a chat partner as seen by the signed-in user (user-simpleInfo.php); the
 * content object goes to the view. Failures are dropped: the chat works without it.
 */
public class SimpleUserInfoPresenter {

    /**
     * The constructor takes a raw BaseViewable and stores it in this typed field under a
     * suppressed unchecked warning. handleData always receives a JSONObject.
     */
    private final BaseViewable<JSONObject> view;

    @SuppressWarnings("unchecked")
    public SimpleUserInfoPresenter(BaseViewable view) {
        this.view = view;
    }

    public void getInfo(String logiuid, String encpass, String tuid) {
        List<NameValuePair> params = HttpParamUtils.getBaseParamList();
        params.add(new BasicNameValuePair("logiuid", logiuid));
        params.add(new BasicNameValuePair("encpass", encpass));
        params.add(new BasicNameValuePair("tuid", tuid));
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                String result = msg.getData().getString("result");
                try {
                    JSONObject root = new JSONObject(result);
                    // optJSONObject returns null when content is missing or not an object, so the
                    // getJSONObject call that follows cannot throw for that reason.
                    if ("001".equals(root.optString("flag")) && root.optJSONObject("content") != null) {
                        view.handleData(root.getJSONObject("content"));
                    }
                } catch (Exception e) {
                    // no profile shown
                }
            }
        }, UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, "user-simpleInfo.php"), params);
    }
}
