/*
 * Asks minivideo-num.php for a video's comment total and returns it as a CommentNumBean. Only vid
 * and padapi are sent, folded into the query URL, with no login uid or encpass. The main-looper
 * handler parses flag and content, then sets the bean's vid from the bundle's tag. Errors use the
 * same codes as the other engines: 1006 for a "fail" result, 1007 for bad or non-JSON content, and
 * handleErrorInfo for any flag other than "001".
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
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.smallvideo.bean.CommentNumBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CommentListNumEngine {


    /*
    * api name
    * */
    private String apiName = "minivideo-num.php";
    CommonCallBack callback;

    public CommentListNumEngine(CommonCallBack<CommentNumBean> callback) {
        this.callback = callback;
    }


    public void getCommentListNum(String vid) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("vid", vid));
        params.add(new BasicNameValuePair("padapi", apiName));
        String url = UrlUtils.getUrl(UrlStrs.URL_INDEX_INFO,params);
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String result = bundle.getString("result");
                // The tag is the vid passed to getCommentListNum.
                String vid = bundle.getString("tag");
                if (!"fail".equals(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        String flag = object.optString("flag");
                        String content = object.optString("content");
                        if ("001".equals(flag)) {
                            if (JsonParseUtils.isJson(content)) {
                                CommentNumBean bean = JsonParseUtils.json2Obj(content, CommentNumBean.class);
                                // This replaces any vid the parser may have set, so the bean's vid
                                // is always the value read from the bundle.
                                bean.setVid(vid);
                                callback.handleInfo(bean);
                            } else {
                                // Here non-JSON content is an error, whereas CommentListEngine
                                // reports the same case as a null success.
                                callback.error(1007);
                            }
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
        // vid goes in both the URL and the request's last argument.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(handler, url, null,vid);

    }

}
