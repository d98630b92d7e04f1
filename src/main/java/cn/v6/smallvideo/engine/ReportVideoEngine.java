/*
 * Sends a report request for one video and hands the server's content string to the callback given
 * at construction. The handler runs on the main looper. A result of "fail" maps to error 1006, and
 * JSON that cannot be parsed or lacks content maps to 1007. Flag "001" passes content to
 * handleInfo, and any other flag passes the flag and content to handleErrorInfo.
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

public class ReportVideoEngine {
    CommonCallBack callback;
    /**
     * Sent as the padapi parameter to pick the server script behind the shared index URL.
     */
    private String scriptName = "minivideo-report.php";

    public ReportVideoEngine(CommonCallBack<String> callback) {
        this.callback = callback;
    }


    /**
     * The query carries the video id plus the login uid and encpass read at call time.
     */
    public void report(String vid) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("vid", vid));
        params.add(new BasicNameValuePair("padapi", scriptName));
        params.add(new BasicNameValuePair("logiuid", UserInfoUtils.getLoginUID()));
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));

        String url = UrlUtils.getUrl(UrlStrs.URL_INDEX_INFO, params);
        Handler videoUrlHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle data = msg.getData();

                String result = data.getString("result");
                if (!"fail".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String flag = jsonObject.optString("flag");
                        // getString throws when content is missing, so even a non-success reply
                        // without content ends in error 1007 instead of handleErrorInfo.
                        String content = jsonObject.getString("content");
                        if ("001".equals(flag)) {
                            callback.handleInfo(content);
                        } else {
                            callback.handleErrorInfo(flag, content);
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


        // Unlike the other requests here, no vid is passed along, and the handler reads no tag
        // from the bundle.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(videoUrlHandler, url, "");
    }

}
