/*
 * Requests a user's avatar data by sending the login uid and encpass, together with the base
 * parameters, to the profile endpoint, and reports the outcome through the callback given at
 * construction. The response is handled on the main thread. A "fail" result, a "001" flag with
 * parsed content, any other flag, and a parse exception each lead to a different callback method.
 */
package cn.v6.garnetro.engine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.bean.VoiceUseravatarBean;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.voicechat.constants.VoiceUrl;

import org.json.JSONObject;

import java.util.List;

/**
 * 用户头像
 */
public class VoiceUseravatarEngine {


    CallBack<VoiceUseravatarBean> callBack;


    /**
     * 设置接口回调
     *
     * @param callBack
     */
    public VoiceUseravatarEngine(CallBack<VoiceUseravatarBean> callBack) {
        this.callBack = callBack;
    }


    /**
     * 请求数据
     */
    public void getUseravatar(String uid, String encpass) {

        List<BasicNameValuePair> paramsList = HttpParamUtils.getBaseParamList();
        paramsList.add(new BasicNameValuePair("logiuid", uid));
        paramsList.add(new BasicNameValuePair("encpass", encpass));

        // The endpoint is chosen by the padapi query parameter appended to the index URL, while
        // uid and encpass travel in the parameter list rather than in the URL.
        String sb = VoiceUrl.URL_INDEX + "?padapi=yl-profile-useravatar.php";

        // The handler is bound to the main looper, so every callback below runs on the UI thread
        // whichever thread calls this method. The raw response arrives in the message Bundle under
        // the key "result".
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message arg0) {
                super.handleMessage(arg0);
                Bundle b = arg0.getData();
                String result = b.getString("result");
                LogUtils.d("VoiceUseravatarEngine", result);
                // A literal "fail" result maps to error 1006. Any exception from building the JSON
                // or from a missing flag or content key maps to error 1007.
                if (!"fail".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String flag = jsonObject.getString("flag");
                        String content = jsonObject.getString("content");
                        if ("001".equals(flag)) {
                            VoiceUseravatarBean voiceUseravatarBean = JsonParseUtils.json2Obj(content,VoiceUseravatarBean.class);
                            if (callBack != null) {
                                callBack.handleInfo(voiceUseravatarBean);
                            }
                        } else {
                            callBack.handleErrorInfo(flag, content);
                        }
                    } catch (Exception e) {
                        if (callBack != null) {
                            callBack.error(1007);
                        }

                    }

                } else {
                    if (callBack != null) {
                        callBack.error(1006);
                    }

                }

            }
        }, sb, paramsList);
    }

}
