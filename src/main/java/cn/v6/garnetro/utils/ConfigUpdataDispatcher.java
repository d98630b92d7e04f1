/*
 * Asks the server, once per call, about the gift and gift number configurations. The two
 * presenters are created first so their local versions go into the request, and the same instances
 * then receive the parsed reply. Failures of the request, the server or the JSON parsing are only
 * logged, and nothing is retried.
 */
package cn.v6.garnetro.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import cn.v6.garnetro.bean.ConfigUpdateBean;
import cn.v6.garnetro.presenter.GiftConfigPresenter;
import cn.v6.garnetro.presenter.GiftNumConfigPresenter;
import cn.v6.garnetro.request.api.ConfigUpdateApi;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

/**
 * Keeps the downloadable configurations current: sends the local versions of the gift and gift
 * number configs (config-update.php); the reply's content (a ConfigUpdateBean: down/md5/type for
 * the gift config, ndown/nmd5/ntype for the gift numbers) goes to the presenters that download
 * them.
 */
public class ConfigUpdataDispatcher {

    private static final String TAG = "ConfigUpdataDispatcher";

    public static void updateConfig() {
        final GiftConfigPresenter giftConfig = new GiftConfigPresenter();
        final GiftNumConfigPresenter giftNumConfig = new GiftNumConfigPresenter();
        // Starts from the library's shared base parameters and adds the endpoint name and both
        // local versions.
        HashMap<String, String> params = HttpParamUtils.getBaseParamMap();
        params.put("padapi", "config-update.php");
        params.put("gift", giftConfig.getConfigVersion());
        params.put("giftnum", giftNumConfig.getConfigVersion());
        // The STRING converter hands the raw body to onNext, which parses it with org.json itself.
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.STRING, UrlStrs.URL_RADIO_BASE + "/dt/")
                .create(ConfigUpdateApi.class)
                .getConfigUpdate(params)
                .compose(RxSchedulersUtil.<String>rxSchedulerToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(String result) {
                        try {
                            JSONObject json = new JSONObject(result);
                            // A reply whose flag is not "001", or that has no flag at all, is
                            // dropped without a log entry.
                            if (!"001".equals(json.optString("flag"))) {
                                return;
                            }
                            // getJSONObject throws when content is missing or is not an object;
                            // the catch below logs that, and neither presenter is called.
                            ConfigUpdateBean bean = JsonParseUtils.json2Obj(
                                    json.getJSONObject("content").toString(), ConfigUpdateBean.class);
                            // Both presenters get the same bean, the gift config first.
                            giftConfig.downLoadGiftConfig(bean);
                            giftNumConfig.downLoadGiftNumConfig(bean);
                        } catch (JSONException e) {
                            LogUtils.e(TAG, "updateConfig: " + e);
                        }
                    }

                    @Override
                    public void onServerError(String errorCode, String message) {
                        LogUtils.e(TAG, "updateConfig " + errorCode + " " + message);
                    }

                    @Override
                    public void onSystemError(Throwable t) {
                        LogUtils.e(TAG, "updateConfig: " + t);
                    }
                });
    }
}
