/*
 * Builds and sends a third-party login request, then turns the server reply into calls on the
 * CooperateLoginCallback given at construction. login picks the parameter set by coop: "wx" sends
 * a code, and any other value sends uid and token. Both paths sign the request with an MD5 flag
 * over the identifier, the current time and a per-coop key. They then append the shared parameters
 * and hand the list to sendRequest. The reply arrives on a Handler, which reports success, a
 * server error, a parse failure or a transport failure.
 */
package cn.v6.garnetro.login.engines;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.login.interfaces.CooperateLoginCallback;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.packageconfig.PackageConfigUtils;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.MD5Utils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Describe:第三方登录
 */
public class CooperateLoginEngine {

    static final String TAG = CooperateLoginEngine.class.getSimpleName();

    CooperateLoginCallback callback;

    public CooperateLoginEngine(CooperateLoginCallback callback) {
        this.callback = callback;
    }

    private void requestLogin(String coop, String uid,String code, String token) {
        // One time value feeds both the flag hash and the "time" parameter, so the two always
        // agree; reading the clock twice could make them differ.
        long time = System.currentTimeMillis();
        // flag is the MD5 of uid, time and the coop's login key joined as strings; for example uid
        // "42" at time 1700 hashes "421700" followed by the key.
        String flag = MD5Utils.getMD5Str(uid + time + PackageConfigUtils.getLoginKey(coop));
        // A null token is sent as an empty string; UrlUtils encodes it with the other values.
        String newToken = token == null ? "" : token;
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("coop", coop));
        nameValuePairs.add(new BasicNameValuePair("uid", uid));
        nameValuePairs.add(new BasicNameValuePair("token",newToken));
        nameValuePairs.add(new BasicNameValuePair("time", String.valueOf(time)));
        nameValuePairs.add(new BasicNameValuePair("flag", flag));
        addCommonParams( coop,nameValuePairs);
        sendRequest(nameValuePairs);
    }

    private void requestCodeLogin(String coop ,String code) {

        long time = System.currentTimeMillis();
        // Signed the same way as requestLogin, but over code instead of uid; this path sends
        // neither uid nor token.
        String flag = MD5Utils.getMD5Str(code + time + PackageConfigUtils.getLoginKey(coop));
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("coop", coop));
        nameValuePairs.add(new BasicNameValuePair("code", code));
        nameValuePairs.add(new BasicNameValuePair("time", String.valueOf(time)));
        nameValuePairs.add(new BasicNameValuePair("flag", flag));
        addCommonParams(coop,nameValuePairs);
        sendRequest(nameValuePairs);
    }


    /**
     * Mutates the given list in place, so it must run before sendRequest builds the URL from it;
     * the statistics values are read from StatisticValue at call time.
     */
    private void addCommonParams(String coop,ArrayList<NameValuePair> nameValuePairs) {
        nameValuePairs.add(new BasicNameValuePair("padapi", "coop-mobile-cooperateLogin.php"));
        nameValuePairs.add(new BasicNameValuePair("from_module", StatisticValue.getInstance().getFromRegisterPageModule()));
        nameValuePairs.add(new BasicNameValuePair("page", StatisticValue.getInstance().getRegisterPage()));
        nameValuePairs.add(new BasicNameValuePair("module", StatisticValue.getInstance().getRegisterModule()));
        nameValuePairs.add(new BasicNameValuePair("watchid", "" + StatisticValue.getInstance().getWatchid()));
        nameValuePairs.add(new BasicNameValuePair("project", "radio"));
        nameValuePairs.add(new BasicNameValuePair("domian", "dtandroid"));
        //加上clientver参数
        String clientver = PackageConfigUtils.getClientver(coop);
        // clientver is added only when the coop has a non-empty value, so otherwise the parameter
        // is absent rather than blank.
        if(!TextUtils.isEmpty(clientver)){
            nameValuePairs.add(new BasicNameValuePair("clientver", clientver));
        }
    }

    /**
     * 第三方登录
     *
     * @param coop
     * @param uid
     * @param code  微信登录的code
     * @param token 非微信登录的token
     */
    public void login(String coop, String uid, String code, String token) {
        //微信的门派为 wx，使用code登录
        if ("wx".equals(coop)) {
            requestCodeLogin(coop,code);
        }else{
            // Every other coop, including null, takes the uid and token path.
            requestLogin(coop, uid, code, token);

        }
    }

    /**
     * 发送第三方登录的网络请求，处理返回的数据，比如成功的ticket、p、ptime 或者是错误的提示信息
     *
     * @param nameValuePairs 拼接的字段
     */
    private void sendRequest(ArrayList<NameValuePair> nameValuePairs) {
        String url = UrlUtils.getUrl(UrlStrs.URL_INDEX_INFO, nameValuePairs);
        LogUtils.i(TAG, "doWeixinLogin----result_CooperateLoginEngine==getUrl---");
        // Any literal '|' left in the built URL is percent-encoded by hand as %7C before sending.
        url = url.replace("|", "%7C");
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String result = msg.getData().getString("result");
                LogUtils.i(TAG, "doWeixinLogin----result_CooperateLoginEngine==" + result);

                // A result equal to "fail" goes to error(1006); anything else, including null, is
                // handed to the JSON parser, and a parse failure lands in the catch block.
                if (!"fail".equals(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        String flag = object.getString("flag");// 请求标志码（001：成功）
                        if ("001".equals(flag)) {
                            // All four content fields are required on success; a missing one
                            // throws and is reported through handleErrorInfo with an empty flag
                            // instead of succeed.
                            JSONObject content = object.getJSONObject("content");
                            String ticket = content.getString("ticket");
                            String p = content.getString("p");
                            String ptime = content.getString("ptime");
                            String op = content.getString("op");
                            callback.succeed(ticket, p, ptime, op);
                        } else {
                            String content = object.getString("content"); //错误提示信息
                            callback.handleErrorInfo(flag, content + "(Cooperate)");
                        }
                    } catch (Exception e) {
                        // Any exception here, including one thrown by the callback itself, is
                        // logged with the raw result, reported as an error and posted to Bugly as
                        // a caught exception.
                        BuglyLog.e(TAG, "exception_result:" + result);
                        callback.handleErrorInfo("", "获取数据失败(Cooperate)" + e.getMessage());
                        CrashReport.postCatchedException(e);
                    }
                } else {
                    callback.error(1006);
                }
            }
        }, url, "");
        // The Handler above runs later with the reply; this line only marks that the request was
        // handed off.
        LogUtils.i(TAG, "URL sent");
    }

}
