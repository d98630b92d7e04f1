/*
 * Requests the car-team status of a room by rid and passes the parsed status to the view. The
 * view's loading indicator is hidden as soon as any reply arrives, before the reply is checked. A
 * 001 flag yields a CarTeamStatusBean parsed from the "content" field. Any other flag shows the
 * server's content as a toast. A "fail" reply or malformed JSON gets no further handling after
 * hideLoading.
 */
package cn.v6.garnetro.presenter.radio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.bean.CarTeamStatusBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.view.interfaces.CreatCarTeamGameInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class CreatCarTeamGamePresenter {
    CreatCarTeamGameInterface view;

    public CreatCarTeamGamePresenter(CreatCarTeamGameInterface view) {
        this.view = view;
    }

    public void getCarTeamStatus(String roomId) {
        final List params = HttpParamUtils.getBaseParamList();
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        params.add(new BasicNameValuePair("rid", roomId));
        params.add(new BasicNameValuePair("source", "1001"));
        String url = UrlStrs.URL_RADIO_BASE_INDEX + "?" + "padapi=v2-party-carStatus.php";
        // Replies are handled on the main Looper, so the view calls and the toast run on the UI
        // thread.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String result = msg.getData().getString("result");
                if (view != null) {
                    view.hideLoading();
                }
                if (!"fail".equals(result)) {
                    try {
                        JSONObject resultObject = new JSONObject(result);
                        String flag = resultObject.optString("flag");
                        if ("001".equals(flag)) {
                            CarTeamStatusBean carTeamStatusBean = JsonParseUtils.json2Obj(resultObject.optString("content"), CarTeamStatusBean.class);
                            // If content parses to null, the view is not called.
                            if (view != null && carTeamStatusBean != null) {
                                view.onGetCarTeamStatus(carTeamStatusBean);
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

}
