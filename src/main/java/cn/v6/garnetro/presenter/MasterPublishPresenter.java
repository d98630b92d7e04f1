/*
 * Loads the options for a master match publication and publishes one, reporting through a CallBack
 * given at construction. Unlike the other presenters, padapi is sent as a form parameter next to
 * the base parameters and encpass, and the request goes to the bare index URL. Replies are read in
 * a main-looper Handler: flag "001" goes to the callback, while other flags show a toast in
 * getCondition or go to onPublishError in startPublish. A "fail" result or an unparseable reply is
 * only ignored or logged, so the caller gets no callback for it.
 */
package cn.v6.garnetro.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.bean.MasterPublishConditionBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class MasterPublishPresenter {
    /**
     * These methods run on the main thread, because the replies are handled by a Handler on the
     * main looper.
     */
    public interface CallBack
    {
        void onGetCondition(MasterPublishConditionBean bean);

        void onPublishOk(String msg);

        void onPublishError(String msg);
    }
    CallBack callback;
    public MasterPublishPresenter(CallBack callback) {
        this.callback = callback;
    }

    /**
     * Asks the server for the choices available when publishing; the result reaches onGetCondition
     * only on success.
     */
    public void getCondition()
    {
        List<BasicNameValuePair> paramList = HttpParamUtils.getBaseParamList();
        paramList.add(new BasicNameValuePair("padapi", "teacher-match-condition.php"));
        paramList.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        // No padapi query string is added here; the endpoint is chosen by the padapi parameter
        // added above.
        String url = UrlStrs.URL_RADIO_BASE_INDEX;
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String result = bundle.getString("result");
                if (!"fail".equals(result))
                {
                    try
                    {
                        JSONObject resultObj = new JSONObject(result);
                        String flag = resultObj.optString("flag");
                        // Any other flag shows the server's content as a toast and leaves the
                        // callback untouched.
                        if ("001".equals(flag))
                        {
                            // Only the content field is mapped; optString turns a nested object
                            // into its JSON text, which json2Obj then maps onto the bean.
                            MasterPublishConditionBean conditionBean = JsonParseUtils.json2Obj(resultObj.optString("content"), MasterPublishConditionBean.class);
                            // If json2Obj returns null, the condition is dropped without any
                            // callback.
                            if (null != callback && null != conditionBean)
                                callback.onGetCondition(conditionBean);
                        }
                        else
                            ToastUtils.showToast(resultObj.optString("content"));
                    }
                    catch (JSONException e)
                    {
                        // A malformed reply is only logged, and the callback is not told.
                        e.printStackTrace();
                    }
                }
            }
        }, url, paramList);
    }
    
    /**
     * Each argument is sent exactly as given, with no empty checks, under the server's field names
     * card_type, game_type, level_limit, online_time, sex, audio and duation.
     */
    public void startPublish(String cardType, String gameType, String levelLimit, String onlineTime, String sex, String audio, String duation)
    {
        List<BasicNameValuePair> paramList = HttpParamUtils.getBaseParamList();
        paramList.add(new BasicNameValuePair("padapi", "teacher-match-publish.php"));
        paramList.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        paramList.add(new BasicNameValuePair("card_type", cardType));
        paramList.add(new BasicNameValuePair("game_type", gameType));
        paramList.add(new BasicNameValuePair("level_limit", levelLimit));
        paramList.add(new BasicNameValuePair("online_time", onlineTime));
        paramList.add(new BasicNameValuePair("sex", sex));
        paramList.add(new BasicNameValuePair("audio", audio));
        paramList.add(new BasicNameValuePair("duation", duation));
        String url = UrlStrs.URL_RADIO_BASE_INDEX;
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String result = bundle.getString("result");
                // A "fail" result is ignored here, so neither onPublishOk nor onPublishError fires
                // for it.
                if (!"fail".equals(result))
                {
                    try
                    {
                        JSONObject resultObj = new JSONObject(result);
                        String flag = resultObj.optString("flag");
                        if ("001".equals(flag))
                        {
                            if (null != callback)
                                callback.onPublishOk(resultObj.optString("content"));
                        }
                        else
                        {
                            if (null != callback)
                                callback.onPublishError(resultObj.optString("content"));
                        }
                    }
                    catch (JSONException e)
                    {
                        // As in getCondition, a malformed reply is only logged and neither publish
                        // callback is called.
                        e.printStackTrace();
                    }
                }
            }
        }, url, paramList);
    }
}
