/*
 * Fetches guild data for a room owner by ruid and hands it to whichever listener the chosen
 * constructor stored. An instance holds either a ConsortiaInterface view or a ReqProgressCallBack.
 * When the callback is set, replies go through deliver and the view path is skipped. The view path
 * parses only the "content" object and shows the server's content as a toast for a non-001 flag.
 * It reports nothing on "fail" or on malformed JSON.
 */
package cn.v6.garnetro.presenter.radio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.bean.ConsortiaBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class ConsortiaPresenter {
    ConsortiaInterface view;

    public interface ConsortiaInterface {
        void onGetConsortiaBean(ConsortiaBean consortiaBean);
    }

    private Provider.ReqProgressCallBack<ConsortiaBean> progressCallBack;

    public ConsortiaPresenter(ConsortiaInterface view) {
        this.view = view;
    }

    /**
     * The room's form (RadioActivity): gets the whole reply parsed as ConsortiaBean (its content
     * holds the guild message), or the error flag and message.
     */
    public ConsortiaPresenter(Provider.ReqProgressCallBack<ConsortiaBean> progressCallBack) {
        this.progressCallBack = progressCallBack;
    }

    public void getConsortiaData(String ruid) {
        final List params = HttpParamUtils.getBaseParamList();
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        params.add(new BasicNameValuePair("ruid", ruid));
        String url = UrlStrs.URL_RADIO_BASE_INDEX + "?" + "padapi=room-guild.php";
        // The Handler is bound to the main Looper, so both listeners are called on the main thread
        // whatever thread called getConsortiaData.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String result = msg.getData().getString("result");
                // The callback takes precedence. With the view constructor it stays null, and this
                // branch is skipped.
                if (progressCallBack != null) {
                    deliver(result);
                    return;
                }
                if (!"fail".equals(result)) {
                    try {
                        JSONObject resultObject = new JSONObject(result);
                        String flag = resultObject.optString("flag");
                        if ("001".equals(flag)) {
                            ConsortiaBean consortiaBean = JsonParseUtils.json2Obj(resultObject.optString("content"), ConsortiaBean.class);
                            if (view != null && consortiaBean != null) {
                                view.onGetConsortiaBean(consortiaBean);
                            }
                        } else {
                            ToastUtils.showToast(resultObject.optString("content"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, url, params);
    }

    /**
     * "fail" becomes 1006 with an IOException, a non-001 flag passes the server's flag and content
     * with a null throwable, and bad JSON becomes 1007 with the JSONException.
     */
    private void deliver(String result) {
        if ("fail".equals(result)) {
            progressCallBack.loadDataError(new java.io.IOException("request failed"), "1006", "网络连接失败");
            return;
        }
        try {
            JSONObject root = new JSONObject(result);
            String flag = root.optString("flag");
            if ("001".equals(flag)) {
                // Whatever json2Obj returns, including null, is passed to loadDataSuccess without
                // a check.
                progressCallBack.loadDataSuccess(JsonParseUtils.json2Obj(result, ConsortiaBean.class));
            } else {
                progressCallBack.loadDataError(null, flag, root.optString("content"));
            }
        } catch (JSONException e) {
            progressCallBack.loadDataError(e, "1007", "数据解析错误");
        }
    }
}
