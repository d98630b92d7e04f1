/*
 * Sends an audit decision for a group join request to group-audit and reports the outcome through
 * CallBack on the main looper. "fail" means the request itself failed. Otherwise the JSON flag
 * "001" selects onSucceed, and any other flag selects onFailed.
 */
package cn.v6.garnetro.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class GroupPresenter {
    public interface CallBack{
        void onSucceed(String content);
        void onFailed(String message);
    }
    /**
     * requestId and audit are sent exactly as given, with no empty-string replacement. callBack is
     * used without a null check, so it must be non-null.
     */
    public void opApplyGroupMessage(final CallBack callBack, String requestId,String audit){
        List<BasicNameValuePair> list = HttpParamUtils.getBaseParamList();
        list.add(new BasicNameValuePair("padapi","group-audit.php"));
        list.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        list.add(new BasicNameValuePair("requestId", requestId));
        list.add(new BasicNameValuePair("audit", audit));
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle data = msg.getData();
                String result = data.getString("result");
                if(!"fail".equals(result)){
                    try {
                        JSONObject json = new JSONObject(result);
                        String flag = json.optString("flag");
                        // content is read before the flag check, so the server's content field is
                        // the text on both success and failure.
                        String content = json.optString("content");
                        if("001".equals(flag)){
                            callBack.onSucceed(content);
                        }else {
                            callBack.onFailed(content);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed JSON is reported with a fixed parse-failure message.
                        callBack.onFailed("数据解析失败");
                    }
                }else{
                    // The literal "fail" is passed on as the failure message.
                    callBack.onFailed(result);
                }
            }
        }, UrlStrs.URL_RADIO_BASE_INDEX,list);
    }
}
