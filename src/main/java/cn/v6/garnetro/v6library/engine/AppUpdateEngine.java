/*
 * Talks to the app-update service with two requests built on the same base parameters: act,
 * package name, app code and channel. updateRadio sends act "check" and, in a Handler callback,
 * turns the reply into either requestUpdate with a parsed AppUpdateBean or error with 1006 for a
 * missing or failed result and 1007 for a bad flag or JSON. update sends act "update" with the
 * value and type and ignores the reply. Each Handler is created on the calling thread, so that
 * thread needs a Looper.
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
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.AppUpdateBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.utils.AppInfoUtils;
import cn.v6.garnetro.v6library.utils.ChannelUtil;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

/**
 * The app-update service (UrlStrs.APP_UPDATE_URL): updateRadio asks for the latest version of
 * this app (content: AppUpdateBean); update reports the device's update value after a login.
 */
@SuppressLint("HandlerLeak")
public class AppUpdateEngine {

    /**
     * May be null; updateRadio then drops the reply.
     */
    private final CallBack callBack;

    public AppUpdateEngine(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Returns a fresh list each call, so update can append its own pairs without touching other
     * requests.
     */
    private List<NameValuePair> baseParams(String act) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("act", act));
        params.add(new BasicNameValuePair("package", ContextHolder.getContext().getPackageName()));
        params.add(new BasicNameValuePair("appcode", String.valueOf(AppInfoUtils.getAppCode())));
        params.add(new BasicNameValuePair("channel", ChannelUtil.getChannelNum()));
        return params;
    }

    public void updateRadio() {
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (callBack == null) {
                    return;
                }
                String result = msg.getData().getString("result");
                // A missing result or the text "fail" is treated as a network failure, code 1006.
                if (result == null || "fail".equals(result)) {
                    callBack.error(1006);
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    // Only flag "001" counts as success; any other flag, and any missing key or
                    // parse error below, gives 1007.
                    if ("001".equals(json.getString("flag"))) {
                        callBack.requestUpdate(JsonParseUtils.json2Obj(json.getJSONObject("content").toString(),
                                AppUpdateBean.class));
                    } else {
                        callBack.error(1007);
                    }
                } catch (JSONException e) {
                    callBack.error(1007);
                }
            }
        }, UrlStrs.APP_UPDATE_URL, baseParams("check"));
    }

    public void update(String updateValue, String type) {
        List<NameValuePair> params = baseParams("update");
        params.add(new BasicNameValuePair("update", updateValue));
        params.add(new BasicNameValuePair("type", type));
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
            @Override
            public void handleMessage(Message msg) {
            }
        }, UrlStrs.APP_UPDATE_URL, params);
    }

    public interface CallBack {
        void requestUpdate(AppUpdateBean appUpdateBean);

        void error(int errorCode);
    }
}
