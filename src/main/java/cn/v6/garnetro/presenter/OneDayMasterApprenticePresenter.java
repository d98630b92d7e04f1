/*
 * Asks the radio API for an automatic teacher match and reports the outcome to the view.
 * loadOneDayMeetData builds the request URL with padapi in the query string, adds the base
 * parameters and the value from Provider.readEncpass(), and sends it through
 * NetworkServiceSingleton. The reply goes to OneDayMeetHandler, which is bound to the main looper,
 * so the view callbacks run on the main thread. The handler reads the "result" string from the
 * message bundle and calls the view's success, server-error-info or parse-error method.
 */
package cn.v6.garnetro.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.bean.OneDayMasterApprenticeBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.view.interfaces.OneDayMasterApprenticeInterface;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OneDayMasterApprenticePresenter implements OneDayMasterApprenticeInterface.IOneDayMasterApprenticePresenter {
    /**
     * Set once in the constructor and read by the handler only when the reply arrives, so a view
     * cleared to null in between skips the null-checked callbacks.
     */
    OneDayMasterApprenticeInterface.IOneDayMasterApprenticeView view;

    public OneDayMasterApprenticePresenter(OneDayMasterApprenticeInterface.IOneDayMasterApprenticeView view) {
        this.view = view;
    }

    @Override
    public void loadOneDayMeetData() {
        String host = UrlStrs.URL_RADIO_BASE_INDEX;

        String padapi = "teacher-match-autoMatch.php";
        // The result looks like "<URL_RADIO_BASE_INDEX>?padapi=teacher-match-autoMatch.php", so
        // padapi travels in the query rather than in the parameter list.
        String url = host + "?padapi=" + padapi;
        List<BasicNameValuePair> list = HttpParamUtils.getBaseParamList();
        list.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        NetworkServiceSingleton.createInstance()
                .sendAsyncRequest(new OneDayMeetHandler(this, Looper.getMainLooper()), url, list);
    }

    /**
     * A static nested class holding an explicit presenter reference. The presenter stays reachable
     * until the queued message is handled.
     */
    static class OneDayMeetHandler extends Handler {
        final OneDayMasterApprenticePresenter presenter;

        OneDayMeetHandler(OneDayMasterApprenticePresenter presenter, Looper looper) {
            super(looper);
            this.presenter = presenter;
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String result = data.getString("result");
            // The literal "fail" stands for a request that produced no body. It ends in
            // view.error(JSON_PARSE_ERROR), as does text that is not valid JSON.
            if(!"fail".equals(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String flag = jsonObject.optString("flag");
                    // Only flag "001" counts as success. The same text is then parsed a second
                    // time into the bean, and a null bean or null content is reported as a parse
                    // error.
                    if("001".equals(flag)) {
                        OneDayMasterApprenticeBean oneDayMeetBean = JsonParseUtils.json2Obj(result, OneDayMasterApprenticeBean.class);
                        if(oneDayMeetBean != null && oneDayMeetBean.getContent() != null) {
                            if(this.presenter.view != null) {
                                this.presenter.view.loadOneDayMeetDataSucess(oneDayMeetBean);
                            }
                        } else {
                            this.presenter.view.error(HandleErrorUtils.JSON_PARSE_ERROR);
                        }
                    } else if(this.presenter.view != null) {
                        // Any other flag forwards the flag and the content string. If "content" is
                        // absent, getString throws and the catch reports a parse error instead.
                        this.presenter.view.handleErrorInfo(flag, jsonObject.getString("content"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(this.presenter.view != null) {
                        this.presenter.view.error(HandleErrorUtils.JSON_PARSE_ERROR);
                    }
                }
            } else if(this.presenter.view != null) {
                this.presenter.view.error(HandleErrorUtils.JSON_PARSE_ERROR);
            }

        }
    }
}
