/*
 * Loads the main tab type list from the radio base using the string converter, so the raw JSON
 * text is kept rather than mapped to a bean. A flag of "001" hands the whole text to the caller,
 * and the same text is cached in SharedPreferences under "main_tab_text". Other flags, malformed
 * JSON and transport failures are routed to handleErrorInfo or error.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.request.api.MainTabListApi;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;

import org.json.JSONObject;

import java.util.HashMap;

public class RMainTabListRequest {
    RetrofitCallBack<String> callBack;

    public RMainTabListRequest(RetrofitCallBack<String> call) {
        this.callBack = call;
    }

    public void sendRequest() {
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.STRING, UrlStrs.URL_RADIO_BASE)
                .create(MainTabListApi.class)
                .getMainTabList(getMainTabParams())
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleTabListResponse((String) o);
                    }

                    @Override
                    public void onServerError(String flag, String info) {
                        callBack.handleErrorInfo(flag, info);
                    }

                    @Override
                    public void onSystemError(Throwable e) {
                        callBack.error(e);
                    }

                    // The flag is checked inside the body here because the string converter leaves
                    // the JSON undecoded.
                    public void handleTabListResponse(String info) {
                        try {
                            JSONObject jsonObject = new JSONObject(info);
                            String flag = jsonObject.getString("flag");
                            if ("001".equals(flag)) {
                                // onSucceed runs before caching, so if it throws, the catch below
                                // reports that through error and the text is not cached.
                                callBack.onSucceed(info);
                                SharedPreferencesUtils.put("main_tab_text", info);
                            } else {
                                callBack.handleErrorInfo(flag, jsonObject.getString("content"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.error(e);
                        }

                    }
                });
    }

    /**
     * Only padapi is added to the base parameters; no encpass is sent for this list.
     */
    private HashMap<String, String> getMainTabParams() {
        HashMap<String, String> map = HttpParamUtils.getBaseParamMap();
        map.put("padapi", "index-getTypeIdList.php");
        return map;
    }
}
