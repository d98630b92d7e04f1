/*
 * Sends two form POSTs, the card list and a love action, through NetworkServiceSingleton, and
 * reads each reply in a main-looper Handler. The reply text comes from the message bundle under
 * "result". The literal "fail" or unparseable JSON is reported as error 1007. Flag "001" means
 * success, and any other flag sends the reply's content to handleErrorInfo. Both helpers do
 * nothing when the view is null.
 */
package cn.v6.garnetro.presenter.card;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.bean.sing.SongLoverListBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.view.interfaces.SongLoverInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class SongLoverPresenter implements SongLoverInterface.ISongLoverInterfacePresenter {

    static final String TAG = "SongLoverPresenter";
    SongLoverInterface.ISongLoverView view;

    public SongLoverPresenter(SongLoverInterface.ISongLoverView view) {
        this.view = view;
    }

    @Override
    public void loadCardList() {
        String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX,"pair-cardList.php");
        List<BasicNameValuePair> postParams = HttpParamUtils.getBaseParamList();
        // The stored encpass is added to the base parameter list.
        postParams.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        // A Handler on the main looper delivers handleMessage on the main thread, where the view
        // is called.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String result = msg.getData().getString("result");
                LogUtils.i(TAG, "result=" + result);
                // The "fail" marker is checked before any JSON parsing.
                if ("fail".equals(result)) {
                    notifyError(1007);
                    return;
                }
                try {
                    JSONObject object = new JSONObject(result);
                    String flag = object
                            .getString("flag");

                    if ("001".equals(flag)) {
                        // The whole reply is parsed a second time into the typed bean.
                        SongLoverListBean songLoverListBean = JsonParseUtils.json2Obj(result, SongLoverListBean.class);

                        // A null bean or null content is reported as 1007.
                        if (view != null && songLoverListBean != null && songLoverListBean.getContent() != null) {
                            view.loadCardListSuccess(songLoverListBean);
                        } else {
                            notifyError(1007);
                        }

                    } else {
                        // Without a content field, getString throws and the catch reports 1007
                        // instead.
                        notifyErrorInfo(flag, object.getString("content"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    notifyError(1007);

                }
            }
        }, url, postParams);
    }

    @Override
    public void love(String c_id, String status) {
        String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX,"pair-love.php");
        List<BasicNameValuePair> postParams = HttpParamUtils.getBaseParamList();
        postParams.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        // A null or empty argument is sent as an empty string.
        postParams.add(new BasicNameValuePair("c_id",TextUtils.isEmpty(c_id) ? "" : c_id));
        postParams.add(new BasicNameValuePair("status",TextUtils.isEmpty(status) ? "" : status));
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String result = msg.getData().getString("result");
                LogUtils.i(TAG, "result=" + result);
                if ("fail".equals(result)) {
                    notifyError(1007);
                    return;
                }
                try {
                    JSONObject object = new JSONObject(result);
                    String flag = object
                            .getString("flag");
                    // content is read before the flag check, so a reply without it ends in 1007 on
                    // either branch.
                    String content = object.getString("content");

                    if ("001".equals(flag)) {

                        if (view != null) {
                            view.loveSuccess(content);
                        } else {
                            // With no view, notifyError also does nothing, since it checks the
                            // view too.
                            notifyError(1007);
                        }

                    } else {
                        notifyErrorInfo(flag, content);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    notifyError(1007);

                }
            }
        }, url, postParams);
    }

    /**
     * The flag and message go to the view unchanged.
     */
    final void notifyErrorInfo(String flag, String msg) {
        if (view != null) {
            view.handleErrorInfo(flag, msg);
        }
    }

    final void notifyError(int currState) {
        if (view != null) {
            view.error(currState);
        }
    }


}
