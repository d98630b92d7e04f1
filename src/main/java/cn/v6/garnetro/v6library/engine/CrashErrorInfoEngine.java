/*
 * Posts an error report and answers through a CallBack. sendCrashErroInfo puts the padapi name
 * into the base query map and a single msg field into the body, then sends a POST through
 * RequestHelper. A reply with flag "001" calls result(true), another flag calls handleErrorInfo,
 * bad JSON gives 1007 and a request error gives 1006.
 */
package cn.v6.garnetro.v6library.engine;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.provider.Provider;

/**
 * Reports an exception caught in the app to the server's error log (system-errorlog.php): the
 * exception, where it happened (tag) and the data being handled.
 */
public class CrashErrorInfoEngine {

    /**
     * Called without a null check in every branch, so it must not be null.
     */
    private final CallBack callBack;

    public CrashErrorInfoEngine(CallBack callBack) {
        this.callBack = callBack;
    }

    public void sendCrashErroInfo(String exception, String tag, String data) {
        HashMap<String, String> query = HttpParamUtils.getBaseParamMap();
        query.put("padapi", "system-errorlog.php");
        HashMap<String, String> body = new HashMap<>();
        // Parts are joined with "||", e.g. exception "NPE", tag "room" and data "{}" give
        // "NPE||room||{}||" followed by the id from Provider.readId; a null part appears as the
        // text "null".
        body.put("msg", exception + "||" + tag + "||" + data + "||" + Provider.readId());
        RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
            @Override
            public void onSucceed(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String flag = json.getString("flag");
                    if ("001".equals(flag)) {
                        callBack.result(true);
                    } else {
                        callBack.handleErrorInfo(flag, json.optString("content"));
                    }
                } catch (JSONException e) {
                    callBack.error(1007);
                }
            }

            @Override
            public void error(Throwable throwable) {
                callBack.error(1006);
            }
        }, UrlStrs.URL_RADIO_BASE_INDEX, query, body);
    }

    public interface CallBack {
        void result(boolean isSuccess);

        void error(int errCode);

        void handleErrorInfo(String code, String desc);
    }
}
