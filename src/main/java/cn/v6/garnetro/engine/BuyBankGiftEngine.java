/*
 * Posts a gift id and count, together with the user's logiuid and encpass, to the
 * user-buyBankGift.php padapi endpoint, and reports back through a
 * GainRepertoryGiftEngine.CallBack. buyBankGift first calls start on the callback and then sends
 * the parameters asynchronously. The reply arrives in a Handler, which parses the JSON and calls
 * result, handleErrorInfo or error.
 */
package cn.v6.garnetro.engine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class BuyBankGiftEngine {
    /**
     * UrlUtils.getPadapiUrl combines this path with URL_INDEX_INFO to form the endpoint, so
     * changing this value redirects every purchase call.
     */
    private String buyBankGiftPath = "user-buyBankGift.php";
    GainRepertoryGiftEngine.CallBack callBack;

    protected static final String TAG = "BuyBankGiftEngine";

    /**
     * The callback type is shared with GainRepertoryGiftEngine and is used without null checks, so
     * a non-null instance is required.
     */
    public BuyBankGiftEngine(GainRepertoryGiftEngine.CallBack callBack) {
        this.callBack = callBack;
    }

    @SuppressLint("HandlerLeak")
    public void buyBankGift(String logiuid, String encpass, String gid,
                            String num) {
        // start runs synchronously before the parameters are built or sent, so it comes before any
        // response callback.
        callBack.start();
        List<BasicNameValuePair> paramList = HttpParamUtils.getBaseParamList();
        BasicNameValuePair gidBNVP = new BasicNameValuePair("gid", gid);
        BasicNameValuePair numBNVP = new BasicNameValuePair("num", num);
        BasicNameValuePair logiuidBNVP = new BasicNameValuePair("logiuid",
                logiuid);
        BasicNameValuePair encpassBNVP = new BasicNameValuePair("encpass",
                encpass);
        paramList.add(gidBNVP);
        paramList.add(numBNVP);
        paramList.add(logiuidBNVP);
        paramList.add(encpassBNVP);
        final String padapiUrl = UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO,
                buyBankGiftPath);
        // The no-argument Handler binds to the calling thread's Looper, so buyBankGift must be
        // called from a thread with a Looper, and handleMessage runs on that thread.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {

                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        String result = msg.getData().getString("result");
                        LogUtils.i(TAG, result);
                        // A result of "fail" maps to error(1006). Otherwise, flag "001" calls
                        // result with both strings, for example result("001", content), and any
                        // other flag goes to handleErrorInfo.
                        if (!"fail".equals(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String flag = jsonObject.getString("flag");
                                String content = jsonObject
                                        .getString("content");
                                if ("001".equals(flag)) {
                                    callBack.result(flag, content);
                                } else {
                                    callBack.handleErrorInfo(flag, content);
                                }
                            } catch (JSONException e) {
                                callBack.error(1007);
                                e.printStackTrace();
                            }
                        } else {
                            callBack.error(1006);
                        }
                    }
                }, padapiUrl, paramList);

    }

}
