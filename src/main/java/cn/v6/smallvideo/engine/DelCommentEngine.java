/*
 * Deletes one comment and, on success, hands the bundle's tag string back through handleInfo
 * instead of any server data. delComment sends the comment's rid as id, together with its tm, its
 * uid and the login credentials, all folded into the query URL. The reply is handled by a
 * main-looper Handler. Results follow the shared scheme: "fail" gives 1006, bad JSON or missing
 * content gives 1007, and any flag other than "001" goes to handleErrorInfo with the content.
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

public class DelCommentEngine {

    /*
    * api name
    * */
    private String apiName = "message-comment_del.php";
    CommonCallBack callback;

    public DelCommentEngine(CommonCallBack<String> callback) {
        this.callback = callback;
    }


    /**
     * 删除评论
     */
    public void delComment(String rid,String tm,String uid,String tag) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", rid));
        params.add(new BasicNameValuePair("tm", tm));
        params.add(new BasicNameValuePair("uid", uid));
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
                        // content is read with getString even though the success path ignores it.
                        // A success reply without content therefore becomes error 1007.
                        String content = object.getString("content");
                        if ("001".equals(flag)) {
                            // The only success payload is the tag read from the bundle; the
                            // server's content is dropped on this path.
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
        // tag is passed as the request's last argument, next to the handler that later reads a tag
        // entry from its bundle.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(handler, url, null,tag);
    }

}
