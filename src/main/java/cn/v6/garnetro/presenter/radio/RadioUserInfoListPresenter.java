/*
 * Loads one page of a room's user list for the view given to the constructor: loadData posts the
 * request, and its main-thread handler parses the response into RadioUserInfoListBean and passes
 * the content to the view, while server errors go to handleErrorInfo and a failed request to
 * error.
 */
package cn.v6.garnetro.presenter.radio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.bean.radio.RadioUserInfoListBean;
import cn.v6.garnetro.interfaces.RadioUserInfoListInterface;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class RadioUserInfoListPresenter implements RadioUserInfoListInterface.IRadioUserInfoListPresenter {
    RadioUserInfoListInterface.IRadioUserInfoListView view;

    public RadioUserInfoListPresenter(RadioUserInfoListInterface.IRadioUserInfoListView view) {
        this.view = view;
    }

    @Override
    public void loadData(String ruid, int page) {
        // The page number is sent as "p" together with ruid and the stored encpass.
        List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        params.add(new BasicNameValuePair("ruid", ruid));
        params.add(new BasicNameValuePair("p", String.valueOf(page)));
        String url = UrlStrs.URL_RADIO_BASE_INDEX + "?padapi=room-userList.php";
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String result = msg.getData().getString("result");  // result为请求返回的值
                if (!"fail".equals(result)) {//如果请求成功
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String flag = jsonObject.optString("flag");
                        // Only flag "001" is parsed; a null bean or null content is dropped with
                        // no callback, and any other flag shows the server's content message.
                        if ("001".equals(flag)) {
                            RadioUserInfoListBean channelList = JsonParseUtils.json2Obj(result, RadioUserInfoListBean.class);
                            if (view != null && channelList != null && channelList.getContent() != null) {
                                view.loadDataSucess(channelList.getContent());
                            }
                        } else if (view != null) {
                            view.handleErrorInfo(flag, jsonObject.getString("content"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (view != null) {
                    // The "fail" result is reported to the view as code 1007.
                    view.error(1007);
                }
            }
        }, url, params);
    }
}
