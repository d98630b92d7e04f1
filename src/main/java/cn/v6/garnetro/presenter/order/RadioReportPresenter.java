/*
 * Fetches the list of report types and submits a report through two asynchronous requests to
 * scripts under the radio base index, reporting each outcome to the view. Both requests start from
 * the shared base parameter list plus encpass, and both handlers decode the reply the same way:
 * the text "fail" gives error 1006, JSON with flag "001" counts as success, any other flag goes to
 * handErrorInfo with the content, and a JSON parse failure gives error 1007.
 */
package cn.v6.garnetro.presenter.order;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.bean.sing.ReportTypeBean;
import cn.v6.garnetro.interfaces.RadioReportInterface;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class RadioReportPresenter implements RadioReportInterface.IRadioReportPresenter {

    /**
     * Set once in the constructor and read by both response handlers.
     */
    RadioReportInterface.IRadioPeportView view;

    public RadioReportPresenter(RadioReportInterface.IRadioPeportView radioPeportView) {
        this.view = radioPeportView;
    }

    @Override
    public void loadReprerType() {
        String padapi = UrlStrs.URL_RADIO_BASE_INDEX;
        String apiName = "report-reportTypeList.php";
        // The script name is built into the endpoint URL here, rather than sent as a request
        // parameter.
        String url = UrlUtils.getPadapiUrl(padapi, apiName);
        List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();

        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        NetworkServiceSingleton.createInstance().sendAsyncRequest(
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // The response text arrives in the message's data Bundle under the key
                        // "result"; the literal "fail" marks a failed request rather than a body.
                        String result = msg.getData().getString(
                                "result");
                        LogUtils.e("举报", "result=" + result);
                        if ("fail".equals(result)) {
                            view.error(1006);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // getString throws JSONException when flag or content is missing,
                                // which lands in the catch and gives error 1007 even if the flag
                                // alone would show success.
                                String flag = jsonObject.getString("flag");
                                String content = jsonObject.getString("content");
                                if ("001".equals(flag)) {
                                    // The whole response string is parsed again into
                                    // ReportTypeBean, not just the content field.
                                    ReportTypeBean strategyBean = JsonParseUtils.json2Obj(result, ReportTypeBean.class);
                                    view.loadReportTypeOk(strategyBean);
                                } else {
                                    view.handErrorInfo(flag, content);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                view.error(1007);
                            }
                        }
                    }
                }, url, params);
    }

    @Override
    public void uploadReport(String toUid, String type_id, String from) {

        String apiName = "report-addReport.php";
        String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, apiName);
        List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();

        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        // Null or empty values are sent as empty strings, so each of these parameters is always
        // present in the request.
        params.add(new BasicNameValuePair("tuid", TextUtils.isEmpty(toUid) ? "" : toUid));
        params.add(new BasicNameValuePair("from", TextUtils.isEmpty(from) ? "" : from));
        params.add(new BasicNameValuePair("report_id", TextUtils.isEmpty(type_id) ? "" : type_id));
        // pic and intro are always sent empty, so this method attaches no picture or description.
        params.add(new BasicNameValuePair("pic", ""));
        params.add(new BasicNameValuePair("intro", ""));
        NetworkServiceSingleton.createInstance().sendAsyncRequest(
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        String result = msg.getData().getString(
                                "result");
                        LogUtils.e("举报", "举报成功result=" + result);
                        if ("fail".equals(result)) {
                            view.error(1006);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String flag = jsonObject.getString("flag");
                                String content = jsonObject.getString("content");
                                if ("001".equals(flag)) {
                                    // On success the content string itself is handed to the view.
                                    view.uploadReportSucess(content);
                                } else {
                                    view.handErrorInfo(flag, content);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                view.error(1007);
                            }
                        }
                    }
                }, url, params);
    }
}
