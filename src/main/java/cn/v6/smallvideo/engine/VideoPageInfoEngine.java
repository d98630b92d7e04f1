/*
 * Requests the watch-page data for one video and delivers it to the callback as a
 * PlayVideoPageBean. The handler runs on the main looper. A result of "fail" gives error 1006. On
 * flag "001" the content string must pass JsonParseUtils.isJson before it is mapped to the bean,
 * and otherwise error 1007 is raised, the same code as a JSON parse failure. Other flags go to
 * handleErrorInfo with the raw content.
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
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.smallvideo.bean.PlayVideoPageBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class VideoPageInfoEngine {
    CommonCallBack callback;

    /**
     * Passed as padapi to choose the server script behind the shared index URL.
     */
    private String scriptName = "minivideo-watchVideo.php";
    public VideoPageInfoEngine(CommonCallBack<PlayVideoPageBean> callback){
        this.callback = callback;
    }

    /**
     * f and isnew are sent as decimal strings; for example f = 2 and isnew = 0 add from=2 and
     * isnew=0 to the query.
     */
    public void getVideoPageInfo(String vid,int f,int isnew){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("vid", vid));
        params.add(new BasicNameValuePair("from", String.valueOf(f)));
        params.add(new BasicNameValuePair("isnew", String.valueOf(isnew)));
        params.add(new BasicNameValuePair("padapi", scriptName));
        // Uses getUidWithVisitorId, whereas the other requests here use getLoginUID.
        params.add(new BasicNameValuePair("logiuid", UserInfoUtils.getUidWithVisitorId()));
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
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
                        // optString returns an empty string when content is missing, and that
                        // empty string then goes through the isJson check below.
                        String content = jsonObject.optString("content");
                        if ("001".equals(flag)) {
                            // A success flag with content that is not JSON is reported as 1007,
                            // like a parse failure.
                            if(JsonParseUtils.isJson(content)){
                                PlayVideoPageBean videoPageBean = JsonParseUtils.json2Obj(content, PlayVideoPageBean.class);
                                // The vid comes from the reply tag, so it matches the id passed as
                                // the last argument of the request.
                                videoPageBean.setVid(tag);
                                callback.handleInfo(videoPageBean);
                            }else{
                                callback.error(1007);
                            }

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


        // vid is passed as the last argument; the handler reads a "tag" entry back from the reply
        // bundle.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(videoUrlHandler, url,null,vid);
    }

}
