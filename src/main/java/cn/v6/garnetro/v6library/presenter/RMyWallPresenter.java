/*
 * Loads the user's wallet data for one view. loadData builds two parameter maps, an API script
 * name and the stored encpass, creates RMyWalletApi through RetrofitUtils with a string converter,
 * and subscribes a BaseObserver after the rxSchedulerToMain transformer. The observer parses the
 * raw string itself and routes the outcome to loadDataOK, handleErrorInfo or loadDataError.
 */
package cn.v6.garnetro.v6library.presenter;

import cn.v6.garnetro.v6library.bean.RMyWalletBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.RMyWalletInterface;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.request.api.RMyWalletApi;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class RMyWallPresenter implements RMyWalletInterface.RIMyWallPresenter {
    RMyWalletInterface.RIIRMyWallView view;

    public RMyWallPresenter(RMyWalletInterface.RIIRMyWallView view) {
        this.view = view;
    }

    @Override
    public void loadData() {

        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("padapi", "xxff-wl.php");

        HashMap<String, String> mapUrl = new HashMap<>();
        // Encpass is read on each load, so a changed stored value is used by the next call.
        mapUrl.put("encpass", Provider.readEncpass());

        RMyWalletApi api = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.STRING, UrlStrs.URL_RADIO_BASE).create(RMyWalletApi.class);
        Observable<String> observable = api.loadMyWalletData(mapParams, mapUrl);

        BaseObserver<String> observer = new BaseObserver<String>() {
            @Override
            public void onNext(String s) {
                handleResponse(s);
            }

            @Override
            public void onServerError(String code, String msg) {
                if (null != view) {
                    view.handleErrorInfo(code, msg);
                }
            }

            @Override
            public void onSystemError(Throwable e) {
                // Network or other system failures report code 1006; parse failures below use
                // 1007.
                view.loadDataError(1006);
            }

            /**
             * 处理返回数据
             */
            private void handleResponse(String result) {
                LogUtils.i("我的钱包", "返回数据result:" + result);
                JSONObject object;
                try {
                    object = new JSONObject(result);
                    String resCode = object.getString("flag");
                    // Only flag "001" counts as success: {"flag":"001","content":{...}} yields a
                    // bean, while any other flag passes the flag and the content string to
                    // onServerError. A null view also falls to the else branch, where
                    // onServerError's own null check makes it do nothing.
                    if ("001".equals(resCode) && null != view) {
                        String content = object.getJSONObject("content").toString();
                        RMyWalletBean rMyWalletBean = JsonParseUtils.json2Obj(content, RMyWalletBean.class);
                        if (null != view) {
                            view.loadDataOK(rMyWalletBean);
                        }
                    } else {
                        onServerError(resCode, object.getString("content"));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON or lacks the flag or content key ends here.
                    if (null != view) {
                        view.loadDataError(1007);
                    }
                    e.printStackTrace();
                }
            }
        };

        observable.compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(observer);
    }
}
