/*
 * Fetches one page of comments for a message id and delivers it as a CommentListResultBean through
 * the callback. getCommentList folds the fixed paging values, the page number and the login
 * credentials into a query URL. It then sends that URL with a main-looper Handler that parses the
 * response. On success the handler copies the bundle's tag entry into the bean's belongUid before
 * passing it on. The request is sent with messageId.uid as its last argument.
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
import cn.v6.smallvideo.bean.CommentListResultBean;
import cn.v6.smallvideo.bean.MessageId;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CommentListEngine {


    /*
    * api name
    * */
    private String apiName = "message-comment_get.php";
    CommonCallBack callback;

    public CommentListEngine(CommonCallBack<CommentListResultBean> callback) {
        this.callback = callback;
    }


    /**
     * 录像评论内容
     */
    public void getCommentList(MessageId messageId, int p) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", messageId.mesId));
        // max and start are fixed at 10 and 0, and only p changes between calls. A later page is
        // requested by passing a different p.
        params.add(new BasicNameValuePair("max", "10"));
        params.add(new BasicNameValuePair("p", String.valueOf(p)));
        params.add(new BasicNameValuePair("start", "0"));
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
                // Read before the fail check and applied only on the success path as belongUid.
                String uid = bundle.getString("tag");
                if (!"fail".equals(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        String flag = object.optString("flag");
                        // optString returns an empty string instead of throwing when the content
                        // key is missing. That case therefore reaches the isJson check rather than
                        // the catch.
                        String content = object.optString("content");
                        if ("001".equals(flag)) {
                            if (JsonParseUtils.isJson(content)) {
                                CommentListResultBean bean = JsonParseUtils.json2Obj(content, CommentListResultBean.class);
                                bean.setBelongUid(uid);
                                callback.handleInfo(bean);
                            } else {
                                // Non-JSON content is reported as a success with a null bean,
                                // whereas the other engines send error 1007 here. handleInfo
                                // implementations must therefore accept null.
                                callback.handleInfo(null);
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
        // The URL already carries every parameter, so null is passed for the parameter list.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(handler, url, null,messageId.uid);

    }

}
