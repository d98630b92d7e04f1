/*
 * Fetches the details of a channel settle-in application and submits an audit decision on it. Both
 * are RequestHelper POSTs to UrlStrs.URL_RADIO_BASE_INDEX, with padapi in the URL query and
 * encpass, id and other fields in the POST body map. The JSON response's flag "001" means success;
 * other flags pass flag and content to handleErrorInfo. JSON parse failures and transport errors
 * report error code 1007 through showErrorCode. The loading view is shown when a request starts
 * and hidden when its response or error arrives.
 */
package cn.v6.garnetro.presenter;

import android.text.TextUtils;

import cn.v6.garnetro.bean.ChannelMasterApplyEntryDetailsBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.view.interfaces.ChannelMasterApplyEntryDetailsInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 频道-申请入驻-详情
 */
public class ChannelMasterApplyEntryDetailsPresenter implements
        ChannelMasterApplyEntryDetailsInterface.IChannelMasterApplyEntryDetailsPresenter {

    /**
     * Target for all results; the response callbacks and both error helpers check it for null.
     */
    ChannelMasterApplyEntryDetailsInterface.IChannelMasterApplyEntryDetailsView view;

    public ChannelMasterApplyEntryDetailsPresenter(
            ChannelMasterApplyEntryDetailsInterface.IChannelMasterApplyEntryDetailsView view) {
        this.view = view;
    }

    @Override
    public void loadApplyDetailsData(String id) {
        // Every response path hides this again, directly in onSucceed or through showErrorCode.
        view.controlLoadingView(true);
        List<BasicNameValuePair> paramsList = HttpParamUtils.getBaseParamList();
        // padapi is appended to the URL query by UrlUtils.getUrl, while the body fields go in
        // strMap.
        paramsList.add(new BasicNameValuePair("padapi", "channel-settleInDetail.php"));

        Map<String, String> strMap = new HashMap<>();
        strMap.put("encpass", Provider.readEncpass());
        // A null or empty id is sent as "".
        strMap.put("id", TextUtils.isEmpty(id) ? "" : id);
        String url = UrlUtils.getUrl(UrlStrs.URL_RADIO_BASE_INDEX, paramsList);

        RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
            @Override
            public void onSucceed(String response) {

                if (view != null) {
                    view.controlLoadingView(false);
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String flag = jsonObject.getString("flag");
                    if ("001".equals(flag)) {
                        // On success the whole response is parsed again into the bean; a null bean
                        // or null content is reported as code 1007.
                        ChannelMasterApplyEntryDetailsBean bean = JsonParseUtils.json2Obj(response,
                                ChannelMasterApplyEntryDetailsBean.class);
                        if (view != null && bean != null && bean.getContent() != null) {
                            view.loadApplyDetailsDataSuccess(bean);
                        } else {
                            showErrorCode(1007);
                        }
                    } else {
                        // getString throws JSONException if "content" is missing, which lands in
                        // the catch and reports 1007.
                        String content = jsonObject.getString("content");
                        showError(flag, content);
                    }

                } catch (JSONException e) {
                    showErrorCode(1007);
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Throwable e) {

                // Any transport failure is reported as code 1007, with the throwable itself not
                // passed on.
                showErrorCode(1007);
            }
        }, url, null, strMap);


    }

    /**
     * Does not touch the loading view; onSucceed has already hidden it before calling this.
     */
    final void showError(String errorType, String errorMsg) {
        if (view != null) {
            view.handleErrorInfo(errorType, errorMsg);
        }
    }

    /**
     * Hides the loading view and then reports the numeric code; does nothing when the view is
     * null.
     */
    final void showErrorCode(int v6ErrorCode) {
        if (view != null) {
            view.controlLoadingView(false);
            view.error(v6ErrorCode);
        }
    }

    @Override
    public void handleApply(String act, String id, String remark) {
        view.controlLoadingView(true);
        List<BasicNameValuePair> paramsList = HttpParamUtils.getBaseParamList();
        paramsList.add(new BasicNameValuePair("padapi", "channel-settleInAudit.php"));

        Map<String, String> strMap = new HashMap<>();
        strMap.put("encpass", Provider.readEncpass());
        strMap.put("act", act);
        // act and remark are added as given; no null or empty check is made on them.
        strMap.put("remark", remark);
        strMap.put("id", TextUtils.isEmpty(id) ? "" : id);
        String url = UrlUtils.getUrl(UrlStrs.URL_RADIO_BASE_INDEX, paramsList);
        RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {

            @Override
            public void onSucceed(String response) {
                if (view != null) {
                    view.controlLoadingView(false);
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String flag = jsonObject.getString("flag");
                    // content is read before the flag is checked, so a response without "content"
                    // fails with 1007 even when the flag is "001".
                    String content = jsonObject.getString("content");
                    if ("001".equals(flag)) {
                        if (view != null) {
                            view.handleApplySuccess(content);
                        }
                    } else {
                        showError(flag, content);
                    }
                } catch (JSONException e) {
                    showErrorCode(1007);
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Throwable e) {

                // Same handling as the details request: transport errors become code 1007.
                showErrorCode(1007);
            }
        }, url, null, strMap);


    }

}
