/*
 * Loads one team hall tab and reports each result or failure to the CallBack given at
 * construction. The banner comes through BannerRequest, and the team list comes page by page.
 * requestBannerData stores the tab type that requestListData then sends, so the banner request
 * must come first; until then the type is sent empty. List outcomes and errors arrive on the main
 * thread through a main-looper handler.
 */
package cn.v6.garnetro.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.TeamHallBean;
import cn.v6.garnetro.request.BannerRequest;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.bean.EventBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * Team hall tab: the banner of the tab's type, then the channel teams of that type page by page
 * (channel-teamHall.php; content {page, page_total, list}).
 */
public class TeamHallPresenter {

    private final CallBack callBack;
    private final BannerRequest bannerRequest;
    /**
     * Empty until requestBannerData runs; requestListData reads it as the "type" parameter.
     */
    private String typeId = "";

    public TeamHallPresenter(CallBack callBack) {
        this.callBack = callBack;
        // Built once per presenter and reused by each requestBannerData call.
        this.bannerRequest = new BannerRequest(new RetrofitCallBack<List<EventBean>>() {
            @Override
            public void onSucceed(List<EventBean> events) {
                TeamHallPresenter.this.callBack.onGetBannerData(events);
            }

            @Override
            public void error(Throwable throwable) {
                TeamHallPresenter.this.callBack.onGetBannerDataError();
            }

            // Server errors are reported like transport errors: the code and message are dropped
            // and only onGetBannerDataError fires.
            @Override
            public void handleErrorInfo(String code, String msg) {
                TeamHallPresenter.this.callBack.onGetBannerDataError();
            }
        });
    }

    public void requestBannerData(String typeId) {
        this.typeId = typeId;
        bannerRequest.sendRequest(typeId);
    }

    public void requestListData(int page) {
        List<NameValuePair> params = HttpParamUtils.getBaseParamList();
        params.add(new BasicNameValuePair("type", typeId));
        // The page number goes out as plain decimal text, so page 2 sends p=2.
        params.add(new BasicNameValuePair("p", String.valueOf(page)));
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                String result = msg.getData().getString("result");
                if ("fail".equals(result)) {
                    // A "fail" result means the request itself failed, so a network-failure text
                    // is passed on.
                    callBack.onGetListDataError("网络连接失败");
                    return;
                }
                try {
                    JSONObject root = new JSONObject(result);
                    if ("001".equals(root.getString("flag"))) {
                        callBack.onGetListData(JsonParseUtils.json2Obj(root.getJSONObject("content").toString(), TeamHallBean.class));
                    } else {
                        // Any flag other than "001" passes the server's content text as the error;
                        // optString yields an empty string if content is missing.
                        callBack.onGetListDataError(root.optString("content"));
                    }
                } catch (Exception e) {
                    // Covers bad JSON, a missing flag or content field, and a failed bean
                    // conversion.
                    callBack.onGetListDataError("数据解析失败");
                }
            }
        }, UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, "channel-teamHall.php"), params);
    }

    public interface CallBack {
        void onGetBannerData(List<EventBean> bannerDatas);

        void onGetBannerDataError();

        void onGetListData(TeamHallBean teamHallBean);

        void onGetListDataError(String error);
    }
}
