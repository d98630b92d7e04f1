/*
 * Reports a client activation. It gathers app and OS versions and builds a user-agent-like string
 * from the app version, system version, locale, device model and build id. It stamps the current
 * time and signs the request with an MD5 of device ids, a fixed "3", the channel number, the time
 * and a salt. The GET request's success and failure are both ignored.
 */
package cn.v6.garnetro.request;

import android.os.Build;

import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.utils.AppInfoUtils;
import cn.v6.garnetro.v6library.utils.ChannelUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.MD5Utils;

import java.util.Locale;
import java.util.Map;

public class AdUaRequest {
    public static final String PAPDI = "cooperate/clientad/clientAdActive.php";

    public void sendUa() {
        Map paramMap = HttpParamUtils.getBaseParamMap();
        paramMap.put("app_version", AppInfoUtils.getAppVersFion());
        paramMap.put("os_version", AppInfoUtils.getDeviceVersion());
        StringBuilder sb = new StringBuilder();
        //ua拼装规则
        sb.append("Admob").append("/").append(AppInfoUtils.getAppVersFion()).append(" (Android ").append(AppInfoUtils.getSystemVersion()).append("; ").append(AppInfoUtils.getLanguage() + "_" + Locale.getDefault().getCountry()).append("; ").append(Build.MODEL).append("; ").append("Build/").append(Build.ID).append("; ").append("Proxy").append(")");
        String ua = sb.toString();
        LogUtils.e("---", ua);
        paramMap.put("ua", ua); //ua
        // The same time string goes into both the parameters and the signed text, so the receiver
        // can recompute the flag.
        String time = String.valueOf(System.currentTimeMillis());
        paramMap.put("time", time); //随机数时间戳
        // The concatenation order is part of the signature: reordering or changing any piece
        // changes the digest.
        String strMd5Str = AppInfoUtils.getUUID() + AppInfoUtils.getIMEI() + "3" + ChannelUtil.getChannelNum() + time + "YOUR_SIGN_SALT"; //md5原str
        String md5Str = MD5Utils.getMD5Str(strMd5Str);
        LogUtils.e("-----", md5Str);
        paramMap.put("flag", md5Str); //md5 进行加密



        // Both callbacks are empty, so the reply is neither read nor retried.
        RequestHelper.getInstance().sendGetRequest(new RequestCallBack() {
            @Override
            public void onSucceed(String json) {

            }

            @Override
            public void error(Throwable e) {

            }
        }, UrlStrs.DOMAIN_PREFIX + PAPDI, paramMap);
    }
}
