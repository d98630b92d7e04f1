/*
 * Asks the server for a user's phone binding and hands the answer to a CallBack. getBundleInfo
 * puts the padapi name in the url query and sends encpass and logiuid, plus the base parameters,
 * as the post list; the reply comes back on a Handler built on the calling thread. flag "001"
 * passes status, mobile and isNeedpassw to bundleInfo, another flag goes to handleErrorInfo with
 * the content text, and a missing result or bad JSON gives error 1006 or 1007.
 */
package cn.v6.garnetro.v6library.engine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

/**
 * The phone binding of a user (coop-mobile-getBundleInfo.php): content {status "0"/"1",
 * mobile, isNeedpassw}.
 */
@SuppressLint("HandlerLeak")
public class BundleInfoEngine {

    /**
     * Used without a null check, so it must be non-null when a reply arrives.
     */
    private final CallBack callBack;

    public BundleInfoEngine(CallBack callBack) {
        this.callBack = callBack;
    }

    public void getBundleInfo(String encpass, String uid) {
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        paramsList.add(new BasicNameValuePair("padapi", "coop-mobile-getBundleInfo.php"));
        List<NameValuePair> postList = HttpParamUtils.getBaseParamList();
        // A null encpass or uid is sent as an empty string, so both pairs are always present.
        postList.add(new BasicNameValuePair("encpass", encpass == null ? "" : encpass));
        postList.add(new BasicNameValuePair("logiuid", uid == null ? "" : uid));
        String url = UrlUtils.getUrl(UrlStrs.URL_INDEX_INFO, paramsList);
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String result = msg.getData().getString("result");
                if (result == null || "fail".equals(result)) {
                    callBack.error(1006);
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    String flag = json.getString("flag");
                    if ("001".equals(flag)) {
                        JSONObject content = json.getJSONObject("content");
                        // optString returns "" for a missing key, so an incomplete content still
                        // reaches bundleInfo.
                        callBack.bundleInfo(content.optString("status"), content.optString("mobile"),
                                content.optString("isNeedpassw"));
                    } else {
                        callBack.handleErrorInfo(flag, json.optString("content"));
                    }
                } catch (JSONException e) {
                    callBack.error(1007);
                }
            }
        }, url, postList);
    }

    public interface CallBack {
        void bundleInfo(String status, String mobile, String isNeedPassword);

        void error(int errorCode);

        void handleErrorInfo(String code, String msg);
    }
}
