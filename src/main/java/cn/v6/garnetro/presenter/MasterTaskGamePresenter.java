/*
 * Sends a master task action to teacher-task.php and reports success through a callback passed
 * with each call; other outcomes show toasts. The presenter holds no state, so one instance can
 * serve several calls.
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
import cn.v6.garnetro.v6library.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class MasterTaskGamePresenter
{
    public interface MasterTaskGameCallback
    {
        void onSucceed(String msg);
    }

    /**
     * act is sent unchecked. The reply's content string reaches callback.onSucceed only when the
     * flag is "001", and a null callback skips that step.
     */
    public void doTask(String act, final MasterTaskGameCallback callback)
    {
        List<BasicNameValuePair> paramList = HttpParamUtils.getBaseParamList();
        paramList.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        paramList.add(new BasicNameValuePair("act", act));
        // The endpoint is picked through the padapi query string on the index URL.
        String url = UrlStrs.URL_RADIO_BASE_INDEX + "?padapi=teacher-task.php";
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String result = bundle.getString("result");
                // A "fail" result produces neither a callback nor a toast.
                if (!"fail".equals(result))
                {
                    try 
                    {
                        JSONObject resultObj = new JSONObject(result);
                        String flag = resultObj.optString("flag");
                        if ("001".equals(flag))
                        {
                            if (null != callback)
                                callback.onSucceed(resultObj.optString("content"));
                        }
                        else
                            ToastUtils.showToast(resultObj.optString("content"));
                    }
                    catch (JSONException e)
                    {
                        // An unparseable reply shows a fixed toast and is logged; the callback is
                        // not called.
                        ToastUtils.showToast("解析失败01");
                        e.printStackTrace();
                    }
                }
            }
        }, url, paramList);
    }
}
