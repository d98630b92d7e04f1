package cn.v6.garnetro.request;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;

/**
 * Asks the stream service (UrlStrs.URL_RTMP_ADDRESS) for a server: the one to push a live show
 * to, or the one to watch a user's show from. Reply {flag "001", content: address}.
 */
public class RioLiveRequest {

    private final RetrofitCallBack<String> callBack;

    public RioLiveRequest(RetrofitCallBack<String> callBack) {
        this.callBack = callBack;
    }

    /** The server to push to, near the given client ip. */
    public void getUploadRtmp(String ip) {
        HashMap<String, String> params = new HashMap<>();
        params.put("act", "upload");
        params.put("ip", ip == null ? "" : ip);
        send(params);
    }

    /** The server that plays the show of the user uid. */
    public void getWatchRtmp(String uid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("act", "watch");
        params.put("uid", uid == null ? "" : uid);
        send(params);
    }

    private void send(HashMap<String, String> params) {
        RequestHelper.getInstance().sendGetRequestOnMain(new RequestCallBack() {
            @Override
            public void onSucceed(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String flag = json.getString("flag");
                    if ("001".equals(flag)) {
                        callBack.onSucceed(json.getString("content"));
                    } else {
                        callBack.handleErrorInfo(flag, json.optString("content"));
                    }
                } catch (JSONException e) {
                    callBack.error(e);
                }
            }

            @Override
            public void error(Throwable throwable) {
                callBack.error(throwable);
            }
        }, UrlStrs.URL_RTMP_ADDRESS, params);
    }
}
