/*
 * Switches the live-stream upload IP by posting the link, upload IP and encpass, with padapi in
 * the URL query string. The JSON reply is parsed: flag "001" forwards the whole JSON to onNext,
 * and any other flag forwards flag and content to onServerError. Parse failures and network errors
 * go to onSystemError. cancle cancels and drops the cancelable so later replies are ignored.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.network.SimpleCancleableImpl;
import cn.v6.garnetro.v6library.provider.Provider;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 描述：直播的  推流  IP--切换接口
 */

public class ChangeUploadIpRequest {
    SimpleCancleableImpl<String> cancelable;

    public String padapi = "room-liveUpUploadip.php";

    public void livePlayVideo(String uploadIp, String link) {

        HashMap<String, String> parmap = HttpParamUtils.getBaseParamMap();
        parmap.put("link", link);

        parmap.put("uploadip", uploadIp);

        parmap.put("encpass", Provider.readEncpass());
        RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
            @Override
            public void onSucceed(String json) {
                // Replies that arrive after cancle, or before setSimpleCancleable was called, are
                // discarded here.
                if (cancelable != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String flag = jsonObject.getString("flag");
                        if ("001".equals(flag)) {
                            cancelable.onNext(json);
                        } else {
                            // A reply with no "content" key throws, lands in the catch and is
                            // reported as a system error.
                            String content = jsonObject.getString("content");
                            cancelable.onServerError(flag, content);
                        }
                    } catch (Exception e) {
                        cancelable.onSystemError(e);
                    }
                }
            }

            @Override
            public void error(Throwable e) {
                if (cancelable != null) {
                    cancelable.onSystemError(e);
                }
            }
        }, UrlStrs.URL_INDEX_INFO + "?padapi=" + padapi, null, parmap);


    }

    public void setSimpleCancleable(SimpleCancleableImpl simpleCancleable) {
        this.cancelable = simpleCancleable;
    }

    public void cancle() {
        if (cancelable != null) {
            // Cancelling then nulling the field makes a second call do nothing and lets pending
            // callbacks see null.
            cancelable.cancel();
            cancelable = null;
        }
    }
}
