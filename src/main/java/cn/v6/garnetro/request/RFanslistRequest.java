/*
 * Fetches the fans rank list with a plain GET to "/dt/index.php" on the radio base, built from the
 * base parameter list plus padapi, and parses the JSON reply by hand. A flag of "001" has its
 * content mapped to RFanslistBean and sent to callback.onNext. Other flags go to onServerError
 * with the content string, and both parse failures and transport errors go to onSystemError.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.bean.RFanslistBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.network.SimpleCancleableImpl;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class RFanslistRequest {
    private static final String TAG = RFanslistRequest.class.getSimpleName();
    SimpleCancleableImpl<RFanslistBean> callback;

    public RFanslistRequest(SimpleCancleableImpl<RFanslistBean> callback) {
        this.callback = callback;
    }

    public void getFansList() {
        List<BasicNameValuePair> list = HttpParamUtils.getBaseParamList();
        list.add(new BasicNameValuePair("padapi", "rank-getRankList.php"));
        // UrlUtils.getUrl combines the base address with the parameter list into the final GET
        // url.
        String url = UrlUtils.getUrl(UrlStrs.URL_RADIO_BASE + "/dt/index.php", list);
        RequestHelper.getInstance().sendGetRequestOnMain(new RequestCallBack() {
            @Override
            public void onSucceed(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // getString throws JSONException when "flag" is missing, which lands in the
                    // catch below as a system error rather than a server error.
                    String flag = obj.getString("flag");
                    if ("001".equals(flag)) {
                        RFanslistBean rFanslistBean = JsonParseUtils.json2Obj(obj.getJSONObject("content").toString(), RFanslistBean.class);
                        callback.onNext(rFanslistBean);
                    } else {
                        // For a non-success flag, content is read as a string; if it is absent the
                        // resulting JSONException turns this into onSystemError instead.
                        callback.onServerError(flag, obj.getString("content"));
                    }
                } catch (JSONException e) {
                    callback.onSystemError(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Throwable e) {
                callback.onSystemError(e);
            }
        }, url, null);
    }
}
