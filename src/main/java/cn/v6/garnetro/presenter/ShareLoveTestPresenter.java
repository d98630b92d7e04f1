/*
 * Loads the share data of one love test for its page. loadData sends the script name as a URL
 * parameter and the stored encpass and test id as body parameters. It uses a GSON Retrofit client
 * on the radio base URL, applies the RxSchedulersUtil transformer, and routes each BaseObserver
 * callback to one view method: content, server error, or system error. The view is never
 * null-checked.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.bean.ShareLoveTestBean;
import cn.v6.garnetro.interfaces.ShareLoveTestInterface;
import cn.v6.garnetro.request.api.RadioApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;

import java.util.HashMap;

/**
 * Share card of a love test (the test id from the page): loads its share data
 * (pair-loveTestShare.php).
 */
public class ShareLoveTestPresenter implements ShareLoveTestInterface.IPresenter {

    private final ShareLoveTestInterface.IView view;

    public ShareLoveTestPresenter(ShareLoveTestInterface.IView view) {
        this.view = view;
    }

    @Override
    public void loadData(String loveTestId) {
        HashMap<String, String> urlParams = new HashMap<>();
        // The script name travels in the URL map, separate from the body parameters.
        urlParams.put("padapi", "pair-loveTestShare.php");
        HashMap<String, String> params = HttpParamUtils.getBaseParamMap();
        params.put("encpass", Provider.readEncpass());
        // A null id is sent as "".
        params.put("id", loveTestId == null ? "" : loveTestId);
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE)
                .create(RadioApi.class)
                .getLoveTestData(urlParams, params)
                .compose(RxSchedulersUtil.<HttpContentBean<ShareLoveTestBean>>rxSchedulerToMain())
                .subscribe(new BaseObserver<HttpContentBean<ShareLoveTestBean>>() {
                    @Override
                    public void onNext(HttpContentBean<ShareLoveTestBean> response) {
                        // The content is passed on as returned, even when it is null.
                        view.getData(response.getContent());
                    }

                    @Override
                    public void onServerError(String code, String message) {
                        view.handleErrorInfo(code, message);
                    }

                    @Override
                    public void onSystemError(Throwable e) {
                        view.error(e);
                    }
                });
    }
}
