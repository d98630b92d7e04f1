/*
 * Fetches the god-of-driving SDK item list with a GET request and passes it to a
 * SimpleCancleableImpl set through setCallBack. Only a "001" reply with content yields onNext, and
 * transport errors go to onSystemError. Other flags produce no callback, and parse failures are
 * only printed.
 */
package cn.v6.garnetro.engine;

import cn.v6.garnetro.bean.FindSdkItemBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.network.SimpleCancleableImpl;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 车神获取sdk
 */
public class GetSdkEngine{

    /**
     * It may be null; results and errors are then dropped.
     */
    SimpleCancleableImpl<List<FindSdkItemBean>> sdkCallBack;

    public void setCallBack(SimpleCancleableImpl<List<FindSdkItemBean>> callBack) {
        this.sdkCallBack = callBack;
    }

    public void getSdkItem() {
        Map<String, String> headerMap = HttpParamUtils.getBaseParamMap();
        // padapi is added to the base map, which is the only parameter map this request carries.
        headerMap.put("padapi", "coop-mobile-getSdkVersion.php");
        RequestHelper.getInstance().sendGetRequestOnMain(new RequestCallBack() {

            @Override
            public void onSucceed(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String flag = object.getString("flag");
                    if ("001".equals(flag) && object.has("content")) {
                        // The anonymous TypeToken subclass keeps the generic List<FindSdkItemBean>
                        // type that Gson-style parsing needs.
                        TypeToken<List<FindSdkItemBean>> type = new TypeToken<List<FindSdkItemBean>>() {};
                        List<FindSdkItemBean> bean = JsonParseUtils.json2List(object.getString("content"),type.getType());
                        if (sdkCallBack != null){
                            sdkCallBack.onNext(bean);
                        }
                    }
                } catch (Exception e) {
                    // Parse failures are only printed, so the callback is never told about them.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Throwable e) {
                if(null != sdkCallBack){
                    // Only transport-level failures reach onSystemError; a non-"001" flag gives no
                    // signal at all.
                    sdkCallBack.onSystemError(e);
                }
            }
        }, UrlStrs.URL_INDEX_INFO, headerMap);
    }


}
