/*
 * Fetches a banner list of a given type from the coop-mobile-getBoxBannerList.php padapi endpoint
 * and hands the parsed list to an optional callback set with setCallBack. getBanner fills a
 * parameter map and sends it through RequestHelper. onSucceed turns the content field into
 * BannerBean objects using a Gson type token.
 */
package cn.v6.garnetro.engine;

import cn.v6.garnetro.bean.BannerBean;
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

public class BannerEngine {

    /**
     * Can stay null: every use checks it first, so requests still run without a setCallBack call,
     * but their results are dropped.
     */
    SimpleCancleableImpl<List<BannerBean>> callBack;

    public void setCallBack(SimpleCancleableImpl<List<BannerBean>> callBack) {
        this.callBack = callBack;
    }

    public void getBanner(int flag) {
        Map<String, String> paramMap = HttpParamUtils.getBaseParamMap();
        paramMap.put("padapi", "coop-mobile-getBoxBannerList.php");
        // The int argument becomes the type parameter, so getBanner(2) sends type=2 together with
        // av=1.
        paramMap.put("type", String.valueOf(flag));
        paramMap.put("av", String.valueOf(1));
        RequestHelper.getInstance().sendGetRequestOnMain(new RequestCallBack() {
            @Override
            public void onSucceed(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String flag = object.getString("flag");
                    // A list is delivered only when flag is "001" and a content field is present;
                    // any other reply is ignored. Parse exceptions are printed and do not reach
                    // the callback.
                    if ("001".equals(flag) && object.has("content")) {
                        TypeToken<List<BannerBean>> typeToken = new TypeToken<List<BannerBean>>() {
                        };
                        String content = object.getString("content");
                        List<BannerBean> bannerList = JsonParseUtils.json2List(content, typeToken.getType());
                        if (callBack != null) {
                            callBack.onNext(bannerList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Throwable throwable) {
                if (callBack != null) {
                    callBack.onSystemError(throwable);
                }
            }
        }, UrlStrs.URL_INDEX_INFO, paramMap);
    }


}
