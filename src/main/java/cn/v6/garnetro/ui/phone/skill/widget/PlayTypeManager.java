/*
 * Fetches the order condition list from the server and caches its content object in shared
 * preferences under "sp_play_type_list", where PlayTypeDialog reads it. getTypeList only starts
 * the request. The result arrives later on a main-thread handler, and nothing is returned to the
 * caller.
 */
package cn.v6.garnetro.ui.phone.skill.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PlayTypeManager {
    public static String URL_GET_TYPE_LIST = "order-order_condition.php";

    public void getTypeList() {
        List<NameValuePair> nameValuePairList = new ArrayList<>();
        nameValuePairList.add(new BasicNameValuePair("padapi", URL_GET_TYPE_LIST));
        // The base params plus encpass are passed with the request separately, while the padapi
        // name travels in the URL built from nameValuePairList.
        List paramsList = HttpParamUtils.getBaseParamList();
        paramsList.add(new BasicNameValuePair("encpass", Provider.readEncpass()));


        String url = UrlUtils.getUrl(UrlStrs.URL_RADIO_BASE_INDEX, nameValuePairList);
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String resp = msg.getData().getString("result");
                // The result string "fail" marks a failed request. Only a response whose flag is
                // "001" replaces the cache, so any other flag keeps the previous list.
                if (!"fail".equals(resp)) {
                    try {
                        JSONObject responseObject = new JSONObject(resp);
                        String flag = responseObject.optString("flag");
                        if ("001".equals(flag)) {
                            SharedPreferencesUtils.put("sp_play_type_list", responseObject.optJSONObject("content").toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, url, paramsList);
    }
}
