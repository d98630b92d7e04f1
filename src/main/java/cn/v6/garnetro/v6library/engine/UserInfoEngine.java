/*
 * Fetches user info and reports it through a CallBack. getUserInfo sends padapi and uid in the url
 * query and encpass with the base parameters in the post list, and the reply arrives on a Handler
 * built on the calling thread, which therefore needs a Looper. flag "001" parses content into a
 * UserBean for handleInfo, another flag goes to handleErrorInfo with the content text, a missing
 * or "fail" result gives error 1006 and bad JSON gives 1007.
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
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

/**
 * Loads a user's info (coop-mobile-getUserInfo.php): the logged-in user's when uid is empty.
 * flag "001" hands the content over as a UserBean.
 */
@SuppressLint("HandlerLeak")
public class UserInfoEngine {

    /**
     * Must be non-null: every reply branch calls it.
     */
    private final CallBack callBack;

    public UserInfoEngine(CallBack callBack) {
        this.callBack = callBack;
    }

    public void getUserInfo(String encpass, String uid) {
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        paramsList.add(new BasicNameValuePair("padapi", "coop-mobile-getUserInfo.php"));
        // A null uid is sent as an empty string; uid sits in the query while encpass travels in
        // the post body.
        paramsList.add(new BasicNameValuePair("uid", uid == null ? "" : uid));
        List<NameValuePair> postList = HttpParamUtils.getBaseParamList();
        postList.add(new BasicNameValuePair("encpass", encpass == null ? "" : encpass));
        String url = UrlUtils.getUrl(UrlStrs.URL_INDEX_INFO, paramsList);
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String result = msg.getData().getString("result");
                if (result == null || "fail".equals(result)) {
                    callBack.error(1006);
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    String flag = json.getString("flag");
                    if ("001".equals(flag)) {
                        // A missing or non-object content throws JSONException and ends in error
                        // 1007 rather than handleInfo.
                        callBack.handleInfo(JsonParseUtils.json2Obj(json.getJSONObject("content").toString(), UserBean.class));
                    } else {
                        callBack.handleErrorInfo(flag, json.optString("content"));
                    }
                } catch (JSONException e) {
                    callBack.error(1007);
                }
            }
        }, url, postList);
    }

    public interface CallBack {
        void handleInfo(UserBean userBean);

        void error(int errorCode);

        void handleErrorInfo(String code, String msg);
    }
}
