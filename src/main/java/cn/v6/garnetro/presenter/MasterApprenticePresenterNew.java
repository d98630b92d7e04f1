/*
 * Loads the master details and the apprentice details for a user id and hands each result to the
 * view given at construction. Both methods send the base parameters plus encpass and tuid to their
 * own padapi endpoint, and read the reply in a main-looper Handler so the view is called on the UI
 * thread. A "fail" result, an unparseable reply, or a success reply that maps to no bean or to a
 * bean without content ends in errorCode(1007). Flag "001" with content goes to the matching
 * success callback, and any other flag goes to handleErrorInfo with the server's content text. The
 * two loads share only the view and can be issued together.
 */
package cn.v6.garnetro.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.bean.ApprenticeDetailsBean;
import cn.v6.garnetro.bean.MasterDetailsBean;
import cn.v6.garnetro.interfaces.IMasterApprenticePresenterNewInterface;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class MasterApprenticePresenterNew
        implements IMasterApprenticePresenterNewInterface.IMasterApprenticePresenterNew {

    /**
     * View that receives the results of both loads; no other state is kept, so overlapping loads
     * do not interfere.
     */
    IMasterApprenticePresenterNewInterface.IMasterApprenticeViewNew view;

    public MasterApprenticePresenterNew(IMasterApprenticePresenterNewInterface.IMasterApprenticeViewNew view) {
        this.view = view;
    }

    @Override
    public void loadMasterData(String tuid) {
        List<BasicNameValuePair> paramList = HttpParamUtils.getBaseParamList();
        paramList.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        // A null or empty tuid is sent as an empty string, so the tuid field is always present.
        paramList.add(new BasicNameValuePair("tuid", TextUtils.isEmpty(tuid) ? "" : tuid));
        // teacher-master.php serves the master side; loadApperenticeData sends the same parameters
        // to teacher-disciple.php.
        String url = UrlStrs.URL_RADIO_BASE_INDEX + "?padapi=teacher-master.php";
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String result = bundle.getString("result");
                // The network layer signals failure with the literal "fail" in the result field
                // rather than with a JSON body.
                if (!"fail".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String flag = jsonObject.optString("flag");
                        // Success maps the entire reply, flag included, onto MasterDetailsBean;
                        // the content null check below decides whether the bean is usable.
                        if ("001".equals(flag)) {
                            MasterDetailsBean bean = JsonParseUtils.json2Obj(result, MasterDetailsBean.class);
                            if (bean == null || bean.getContent() == null) {
                                view.errorCode(1007);
                                return;
                            }
                            if (view != null) {
                                view.loadMasterDataSucess(bean);
                            }
                        } else {
                            // getString throws if "content" is missing; the catch block then
                            // reports it with the same code as a "fail" result.
                            if (view != null)
                                view.handleErrorInfo(flag, jsonObject.getString("content"));
                        }
                    } catch (JSONException e) {
                        // Unparseable replies are logged and reported with the "fail" code.
                        e.printStackTrace();
                        if (view != null)
                            view.errorCode(1007);
                    }
                } else {
                    if (view != null)
                        view.errorCode(1007);
                }
            }
        }, url, paramList);

    }

    @Override
    public void loadApperenticeData(String tuid) {
        List<BasicNameValuePair> paramList = HttpParamUtils.getBaseParamList();
        // Uses the same fields as loadMasterData, added in the opposite order; only the endpoint
        // and the result bean differ.
        paramList.add(new BasicNameValuePair("tuid", TextUtils.isEmpty(tuid) ? "" : tuid));
        paramList.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        String url = UrlStrs.URL_RADIO_BASE_INDEX + "?padapi=teacher-disciple.php";
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String result = bundle.getString("result");
                if (!"fail".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String flag = jsonObject.optString("flag");
                        // On "001" the reply is mapped to ApprenticeDetailsBean; a missing bean or
                        // content is reported as 1007 and never reaches loadApperenticeDataSucess.
                        if ("001".equals(flag)) {
                            ApprenticeDetailsBean bean = JsonParseUtils.json2Obj(result, ApprenticeDetailsBean.class);
                            if (bean == null || bean.getContent() == null) {
                                view.errorCode(1007);
                                return;
                            }
                            if (view != null) {
                                view.loadApperenticeDataSucess(bean);
                            }
                        } else {
                            // As in loadMasterData, an error flag without a "content" field throws
                            // here and is reported as 1007 by the catch block.
                            if (view != null)
                                view.handleErrorInfo(flag, jsonObject.getString("content"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (view != null)
                            view.errorCode(1007);
                    }
                } else {
                    if (view != null)
                        view.errorCode(1007);
                }
            }
        }, url, paramList);
    }

}
