/*
 * Deletes a video by vid and reports back through a String-typed callback. del sends the vid with
 * the login uid and encpass in the query URL and handles the reply on the main looper. It uses the
 * same scheme as the comment engines: "fail" gives 1006, and bad JSON or missing content gives
 * 1007. A flag other than "001" goes to handleErrorInfo, and success calls handleInfo with the
 * bundle's tag.
 */
package cn.v6.smallvideo.engine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.v6library.base.CommonCallBack;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DelVideoEngine {

    /*
    * api name
    * */
    private String apiName = "minivideo-delete.php";
    CommonCallBack callback;

    public DelVideoEngine(CommonCallBack<String> callback) {
        this.callback = callback;
    }


    /**
     * 删除视频
     */
    public void del(String vid) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("vid", vid));
        params.add(new BasicNameValuePair("padapi", apiName));
        //加入统一参数
        params.add(new BasicNameValuePair("logiuid", UserInfoUtils.getLoginUID()));
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        String url = UrlUtils.getUrl(UrlStrs.URL_INDEX_INFO,params);
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String result = bundle.getString("result");
                String tag = bundle.getString("tag");
                if (!"fail".equals(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        String flag = object.optString("flag");
                        // getString turns a reply without content into error 1007, even when the
                        // flag signals success.
                        String content = object.getString("content");
                        if ("001".equals(flag)) {
                            // Success carries no server data; only the tag string is returned to
                            // the caller.
                            callback.handleInfo(tag);
                        } else {
                            callback.handleErrorInfo(flag,content);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.error(1007);
                    }
                } else {
                    callback.error(1006);
                }
            }
        };
        // vid is also given as the last argument, next to the handler that reads a tag entry back
        // from its bundle.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(handler, url, null,vid);
    }

}
