/*
 * Fetches two god-of-driving resources from the same index URL: the SVGA source data and the prop
 * configuration. Each getter posts padapi plus an "act" value ("source" or "conf") as body
 * parameters, with the base parameter map sent as headers. Parsed results go to whichever
 * SimpleCancleableImpl was stored through the matching setter. Only a "001" flag with a content
 * field produces a result; every other outcome, including transport errors, is only logged.
 */
package cn.v6.garnetro.engine;

import android.util.Log;

import cn.v6.garnetro.bean.GodsCarBean;
import cn.v6.garnetro.bean.MyPropBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.network.SimpleCancleableImpl;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取车神和道具信息
 */
public class GetGodsCarEngine {

    /**
     * Receives the parsed GodsCarBean; it may stay null, in which case a successful result is
     * dropped.
     */
    SimpleCancleableImpl<GodsCarBean> godsCarSvgaCallBack;
    /**
     * Receives the prop list; set it before calling getMyPropInfo, because that success path calls
     * onNext without a null check.
     */
    SimpleCancleableImpl<List<MyPropBean>> myPropConfigCallBack;

    public void setGodsCarSvgaCallBack(SimpleCancleableImpl<GodsCarBean> callBack) {
        this.godsCarSvgaCallBack = callBack;
    }

    public void setMyPropConfigCallBack(SimpleCancleableImpl<List<MyPropBean>> callBack) {
        this.myPropConfigCallBack = callBack;
    }

    /**
     * 车神svga列表
     *
     */
    public void getGodsCarSvgaInfo() {
        // Both getters use the same padapi endpoint and differ only in the "act" value put below.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("padapi", "coop-mobile-godsDriving.php");
        // The base parameters travel as request headers, while paramsMap is the POST body.
        Map<String, String> headerMap = HttpParamUtils.getBaseParamMap();
        paramsMap.put("act", "source");

        RequestHelper.getInstance().sendPostRequest(new RequestCallBack() {
            @Override
            public void onSucceed(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String flag = object.getString("flag");
                    // A different flag or a missing content key ends here with no callback, so the
                    // subscriber hears nothing.
                    if ("001".equals(flag) && object.has("content")) {
                        GodsCarBean bean = JsonParseUtils.json2Obj(object.getString("content"), GodsCarBean.class);
                        if (godsCarSvgaCallBack != null) {
                            godsCarSvgaCallBack.onNext(bean);
                        }
                    }
                } catch (Exception e) {
                    // Covers a non-JSON body, a missing "flag" key and failures while parsing the
                    // bean.
                    Log.e("GetGodsCarEngine", "ACT_SOURCE(Exception):" + e.getMessage());
                }
            }

            @Override
            public void error(Throwable e) {
                Log.e("GetGodsCarEngine", "ACT_SOURCE(Throwable):" + e.getMessage());
            }
        }, UrlStrs.URL_INDEX_INFO, paramsMap, headerMap);
    }


    /**
     * 车神道具配置
     *
     */
    public void getMyPropInfo() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("padapi", "coop-mobile-godsDriving.php");
        Map<String, String> headerMap = HttpParamUtils.getBaseParamMap();
        paramsMap.put("act", "conf");

        RequestHelper.getInstance().sendPostRequest(new RequestCallBack() {
            @Override
            public void onSucceed(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String flag = object.getString("flag");
                    // The flag and content rules here match getGodsCarSvgaInfo.
                    if ("001".equals(flag) && object.has("content")) {
                        String content = object.getString("content");
                        // Content must be a JSON array text; only its first element is parsed as
                        // the List<MyPropBean>, and any further elements are ignored.
                        if (JsonParseUtils.isJsonArray(content)) {
                            JSONArray jsonArray = new JSONArray(content);
                            // An empty array makes getString(0) throw, which lands in the catch
                            // below and is only logged.
                            String infoStr = jsonArray.getString(0);
                            List<MyPropBean> bean = JsonParseUtils.json2List(infoStr, new TypeToken<List<MyPropBean>>() {
                            }.getType());
                            myPropConfigCallBack.onNext(bean);
                        }

                    }
                } catch (Exception e) {
                    Log.e("GetGodsCarEngine", "ACT_CONF(Exception):" + e.getMessage());
                }
            }

            @Override
            public void error(Throwable e) {
                // Transport failures are only logged and never reach myPropConfigCallBack.
                Log.e("GetGodsCarEngine", "ACT_CONF(Throwable):" + e.getMessage());
            }
        }, UrlStrs.URL_INDEX_INFO, paramsMap, headerMap);
    }
}
