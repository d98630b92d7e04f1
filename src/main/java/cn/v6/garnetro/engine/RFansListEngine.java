/*
 * Fetches the list of fans for a uid and reports the outcome through the CallBack given to the
 * constructor. The padapi name goes in the URL query, while encpass, the uid as "p", "act" and
 * "order" form the POST body. A JSON reply with flag "001" is passed on as an RMyFansBean, and
 * other flags go to handleErrorInfo. A JSON failure gives error(1007) and a request failure gives
 * error(1006).
 */
package cn.v6.garnetro.engine;

import cn.v6.garnetro.bean.RMyFansBean;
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

public class RFansListEngine {
    private static final String TAG = RFansListEngine.class.getSimpleName();
    /**
     * Receives the result of each getFansList call and must be set before any request is sent.
     */
    CallBack callBack;

    public RFansListEngine(CallBack callBack) {
        this.callBack = callBack;
    }

    public void getFansList(String uid) {
        List<BasicNameValuePair> paramList = HttpParamUtils.getBaseParamList();
        // This selects the fans endpoint, and the rest of the request matches the followed-list
        // call.
        paramList.add(new BasicNameValuePair("padapi","follow-fansList.php"));
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("encpass",Provider.readEncpass());
        paramsMap.put("p",uid);
        paramsMap.put("act","ordinary");
        paramsMap.put("order","t");
        // Only paramList, which holds the base params plus padapi, is encoded into the URL.
        // paramsMap is passed separately as the body.
        String url = UrlUtils.getUrl(UrlStrs.URL_RADIO_BASE_INDEX, paramList);
        RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
            @Override
            public void onSucceed(String result) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    String flag = jsonObj.getString("flag");
                    // A missing "flag" or "content" key throws here and leads to error(1007).
                    String content = jsonObj.getString("content");
                    if("001".equals(flag)){
                        // Unlike the followed-list engine, only the "content" string is parsed
                        // into the bean, not the whole response.
                        RMyFansBean data = JsonParseUtils.json2Obj(content, RMyFansBean.class);
                        callBack.result(data);
                    }else{
                        // For a non-"001" flag, content carries the server's message text to the
                        // caller.
                        callBack.handleErrorInfo(flag,content);
                    }
                } catch (JSONException e) {
                    callBack.error(1007);
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Throwable error) {
                // Any network-level failure becomes code 1006, and the exception detail is
                // dropped.
                callBack.error(1006);
            }
        },url,null,paramsMap);
    }

    /**
     * Implemented by the caller to get the parsed fans bean, a server error flag with its message,
     * or a local error code.
     */
    public interface CallBack{
        public void result(RMyFansBean rMyFansBean);
        public void handleErrorInfo(String flag,String resultInfo);
        public void error(int responseCode);
    }
}
