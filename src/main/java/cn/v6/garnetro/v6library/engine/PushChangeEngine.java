/*
 * Sends the user's push info to the server and only logs what comes back. The request combines the
 * shared base parameters with the password string, the info text and the logged-in user id. The
 * script name travels in a separate padapi map. The call uses the string-converting Retrofit on
 * the radio base URL, and its callbacks run on the main thread through the scheduler transformer.
 */
package cn.v6.garnetro.v6library.engine;

import android.text.TextUtils;

import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.request.api.UserInfoApi;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.HashMap;

import retrofit2.Retrofit;

public class PushChangeEngine {

    /**
     * Script name sent as the padapi value, kept apart from the main parameter map.
     */
    private static String pushChangeScript = "system-pushChange.php";

    /*
    * 推送信息改变
    * */
    public void pushChange(String info, String encpass) {
        HashMap<String, String> paramMap = HttpParamUtils.getBaseParamMap();
        // Null or empty inputs become "", so every key is always present in the request.
        paramMap.put("encpass", TextUtils.isEmpty(encpass) ? "" : encpass);
        paramMap.put("info", TextUtils.isEmpty(info) ? "" : info);
        paramMap.put("logiuid", TextUtils.isEmpty(UserInfoUtils.getLoginUID()) ? "" : UserInfoUtils.getLoginUID());

        HashMap<String, String> md5ParamMap = new HashMap<>();
        md5ParamMap.put("padapi", pushChangeScript);

        // The STRING converter delivers the reply as raw text to onNext.
        Retrofit retrofit = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.STRING, UrlStrs.URL_RADIO_BASE);
        UserInfoApi userInfoApi = retrofit.create(UserInfoApi.class);
        userInfoApi.getUserInfo(md5ParamMap, paramMap)
                .compose(RxSchedulersUtil.<String>rxSchedulerToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(String resultInfo) {
                        handleResult(resultInfo);
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        LogUtils.e("推送", "---onServerError--" + msg);
                    }

                    @Override
                    public void onSystemError(Throwable e) {
                        // Throwable failures arrive here, separately from server error codes
                        // handled in onServerError.
                        LogUtils.e("推送", "---onServerError--" + e);
                    }

                    /*
                    * 处理推送结果
                    *
                    * */
                    public void handleResult(String result) {
                        // The reply is only logged; nothing is parsed or stored.
                        LogUtils.e("推送", "--result---" + result);
                    }
                });
    }

}
