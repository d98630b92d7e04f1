/*
 * Posts a new comment and reports the outcome through a CommonCallBack. addComment builds the
 * parameters, including the login uid and the stored encpass, and sends them with a Handler bound
 * to the main looper. Because of that looper, the result handling and every callback run on the
 * main thread. The handler treats the result string "fail" as error 1006, and a flag of "001" with
 * JSON content as success. Any other flag is passed to handleErrorInfo with its content, and
 * unparsable JSON becomes error 1007.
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
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.smallvideo.bean.AddCommentResultBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AddCommentEngine {

    /*
    * api name
    * */
    private String apiName = "message-comment_add.php";
    /**
     * Raw-typed field holding the constructor's callback. The constructor requires a
     * CommonCallBack<AddCommentResultBean>, which matches the bean handleInfo receives on success.
     */
    CommonCallBack callback;

    public AddCommentEngine(CommonCallBack<AddCommentResultBean> callback) {
        this.callback = callback;
    }


    /**
     * 添加评论
     * @param msg 评论内容
     * @param tuid 针对谁的评论
     * @param from 针对id,video=vid,article=artid
     */
    public void addComment(String id, String msg, String tuid, String from) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("msg", msg));
        params.add(new BasicNameValuePair("tuid", tuid));//回复人id
        // The from argument is sent under the key quote.
        params.add(new BasicNameValuePair("quote", from));
        params.add(new BasicNameValuePair("padapi", apiName));
        //加入统一参数
        params.add(new BasicNameValuePair("logiuid", UserInfoUtils.getLoginUID()));
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        // A new Handler is created for each call, so overlapping calls each handle their own
        // response.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String result = bundle.getString("result");
                if (!"fail".equals(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        String flag = object.optString("flag");
                        // getString throws when content is missing, so that case lands in the
                        // catch as error 1007 instead of reaching handleErrorInfo.
                        String content = object.getString("content");
                        if ("001".equals(flag)) {
                            if (JsonParseUtils.isJson(content)) {
                                AddCommentResultBean addCommentResultBean = JsonParseUtils.json2Obj(content, AddCommentResultBean.class);
                                callback.handleInfo(addCommentResultBean);
                            } else {
                                // A success flag whose content is not JSON is reported as error
                                // 1007, not as a null result.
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
        // Unlike the other engines, this one passes the parameter list directly instead of folding
        // it into the URL with UrlUtils.getUrl.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(handler, UrlStrs.URL_INDEX_INFO, params);
    }
}
