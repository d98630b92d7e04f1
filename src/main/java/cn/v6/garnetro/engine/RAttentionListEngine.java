/*
 * Fetches the followed-user list for a uid and hands the outcome to the CallBack supplied at
 * construction. The padapi name goes into the URL query, while encpass, the uid as "p", "act" and
 * "order" go in the POST body. The reply is read as JSON. A flag of "001" means success and ends
 * in result(), any other flag ends in handleErrorInfo(). A parse failure ends in error(1007) and a
 * failed request in error(1006).
 */
package cn.v6.garnetro.engine;

import cn.v6.garnetro.bean.RMyAttentionBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

public class RAttentionListEngine {
    private static final String TAG = RAttentionListEngine.class.getSimpleName();
    /**
     * Receives exactly one of the three outcomes for each request. It must be non-null before
     * getAttentionList is called.
     */
    CallBack callBack;

    public RAttentionListEngine(CallBack callBack) {
        this.callBack = callBack;
    }

    public void getAttentionList(String uid) {
        List<BasicNameValuePair> paramList = HttpParamUtils.getBaseParamList();
        // Added to the URL list, not the body map, so UrlUtils.getUrl puts it in the query string.
        paramList.add(new BasicNameValuePair("padapi","follow-followList.php"));
        HashMap<String, String> paramsMap = new HashMap<>();
        // The stored encpass is read fresh on each call, so a new login takes effect on the next
        // request.
        paramsMap.put("encpass",Provider.readEncpass());
        paramsMap.put("p",uid);
        paramsMap.put("act","ordinary");
        paramsMap.put("order","t");
        String url = UrlUtils.getUrl(UrlStrs.URL_RADIO_BASE_INDEX,paramList);
        RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
            @Override
            public void onSucceed(String result) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    // getString throws if "flag" or "content" is missing, so such a reply goes to
                    // error(1007), not to handleErrorInfo.
                    String flag = jsonObj.getString("flag");
                    String content = jsonObj.getString("content");
                    if("001".equals(flag)){
                        // The whole response text is mapped onto RMyAttentionBean, not just the
                        // "content" field.
                        RMyAttentionBean rMyAttentionBean = JsonParseUtils.json2Obj(result, RMyAttentionBean.class);
                        callBack.result(rMyAttentionBean);
                    }else{
                        // Any flag other than "001" is treated as a server-side error, with
                        // content as the message.
                        callBack.handleErrorInfo(flag,content);
                    }
                } catch (JSONException e) {
                    callBack.error(1007);
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Throwable error) {
                // Transport failures all map to code 1006, and the Throwable itself is not passed
                // on.
                callBack.error(1006);
            }
        },url,null,paramsMap);
    }

    /**
     * The caller implements these to receive the success bean, a server error flag with its text,
     * or a numeric local error code.
     */
    public interface CallBack{
        public void result(RMyAttentionBean rMyAttentionBean);
        public void handleErrorInfo(String flag,String resultInfo);
        public void error(int responseCode);
    }
}
