/*
 * Builds a like or unlike request for one video, sends it asynchronously and passes the parsed
 * reply to the callback given at construction. The reply handler is bound to the main looper, so
 * every callback call runs on the main thread. A reply string of "fail" becomes error 1006, and
 * JSON that cannot be parsed becomes error 1007. Flag "001" yields a PraiseBean built from the
 * reply tag and the star count, and any other flag goes to handleErrorInfo with the content
 * message.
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
import cn.v6.smallvideo.bean.PraiseBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PraiseVideoEngine {
    /**
     * Sent as the padapi parameter; it names the server script that the shared index URL
     * dispatches to.
     */
    private String scriptName = "minivideo-zan.php";
    CommonCallBack callback;

    public PraiseVideoEngine(CommonCallBack<PraiseBean> callback) {
        this.callback = callback;

    }


    /**
     * Each call builds its own parameter list and handler, so overlapping calls share nothing but
     * the callback.
     */
    public void zan(String vid, boolean isZan) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("vid", vid));
        params.add(new BasicNameValuePair("padapi", scriptName));
        params.add(new BasicNameValuePair("logiuid", UserInfoUtils.getLoginUID()));
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        //0:取消赞；1:赞
        params.add(new BasicNameValuePair("notice", isZan ? "1" : "0"));
        String url = UrlUtils.getUrl(UrlStrs.URL_INDEX_INFO, params);
        Handler videoUrlHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle data = msg.getData();

                String result = data.getString("result");
                String tag = data.getString("tag");
                if (!"fail".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String flag = jsonObject.optString("flag");
                        JSONObject contentObj = jsonObject.optJSONObject("content");
                        String msg1 = "";
                        // These defaults hold only when content is absent; if content exists but
                        // lacks a key, optString gives an empty string, so starsNum can end up ""
                        // rather than "0".
                        String starsNum = "0";
                        if(contentObj != null){
                            msg1 = contentObj.optString("msg");
                            starsNum=contentObj.optString("starsNum");
                        }
                        if ("001".equals(flag)) {
                            // The tag from the reply bundle is used as the video id of the bean,
                            // not a value from the JSON.
                            callback.handleInfo(new PraiseBean(tag, starsNum));
                        } else {
                            callback.handleErrorInfo(flag, msg1);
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


        // vid goes in as the last argument, and the handler reads a "tag" entry back from the
        // reply bundle.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(videoUrlHandler, url, null, vid);
    }

}
