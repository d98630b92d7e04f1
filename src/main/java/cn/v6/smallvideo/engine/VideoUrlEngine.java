/*
 * Asks the server for the playable address of one video and returns it to the callback as a
 * VideoUrl. The handler runs on the main looper. A result of "fail" gives error 1006. On flag
 * "001" the content string is parsed again as a JSON object and its mp4url field becomes the URL,
 * with the reply tag as the vid. Other flags go to handleErrorInfo with the content, and any JSON
 * failure along the way gives error 1007.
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
import cn.v6.smallvideo.bean.VideoUrl;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class VideoUrlEngine {
    CommonCallBack<VideoUrl> callback;

    public VideoUrlEngine(CommonCallBack<VideoUrl> callback) {
        this.callback = callback;

    }


    public void getVideoUrl(String vid) {
        List<NameValuePair> params = new ArrayList<>();
        // act=play is sent along with the script name.
        params.add(new BasicNameValuePair("act", "play"));
        params.add(new BasicNameValuePair("vid", vid));
        // The script name is given inline here, not held in a field as in the other engines.
        params.add(new BasicNameValuePair("padapi", "minivideo-auth.php"));
        params.add(new BasicNameValuePair("logiuid", UserInfoUtils.getLoginUID()));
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
                        // getString throws if content is missing, so that case ends in error 1007
                        // instead of handleErrorInfo.
                        String content = jsonObject.getString("content");
                        if ("001".equals(flag)) {
                            // content is itself a JSON string and must parse as an object; if it
                            // lacks mp4url, getString throws and the result is error 1007.
                            JSONObject object = new JSONObject(content);
                            VideoUrl videoUrl = new VideoUrl();
                            // The vid is taken from the reply tag, not from the JSON.
                            videoUrl.setVid(tag);
                            videoUrl.setVideoUrl(object.getString("mp4url"));
                            callback.handleInfo(videoUrl);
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


        // vid is passed as the last argument, and the handler reads a "tag" entry back from the
        // reply bundle.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(videoUrlHandler, url, null, vid);
    }

}
