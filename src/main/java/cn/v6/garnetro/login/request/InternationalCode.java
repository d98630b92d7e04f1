/*
 * Requests the international dialling code list from the server and hands the response content to
 * the supplied CallBack. The base URL is cut from UrlStrs.URL_INDEX_INFO and the endpoint is
 * picked by a query parameter.
 */
package cn.v6.garnetro.login.request;

import cn.v6.garnetro.login.beans.InternationalBean;
import cn.v6.garnetro.login.request.api.InternationalCodeApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.CallBack;
import cn.v6.garnetro.v6library.network.CustomObserver;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 国际区号
 */

public class InternationalCode {

    CallBack<List<InternationalBean>> callback;

    public InternationalCode(CallBack<List<InternationalBean>> callback) {
        this.callback = callback;
    }

    public void getCodeList() {
        String mUrlIndex = UrlStrs.URL_INDEX_INFO;
        // If "index.php" is absent, indexOf returns -1 and substring throws.
        int mIndexi = mUrlIndex.indexOf("index.php");
        // 去掉末尾的 index.php 作为 baseUrl
        String mCode = mUrlIndex.substring(0, mIndexi);
        InternationalCodeApi api = RetrofitUtils.getRetrofit(RetrofitUtils.RetrofitConverter.GSON, mCode).create(InternationalCodeApi.class);
        Map<String, String> map = new HashMap<>();
        // The only query parameter sent, as padapi=user-getInternationCode.php.
        map.put("padapi", "user-getInternationCode.php");
        Observable<HttpContentBean<List<InternationalBean>>> listObservable
                = api.getCodeList(map);
        listObservable.compose(RxSchedulersUtil.<HttpContentBean<List<InternationalBean>>>rxSchedulerHelperIoToMian())
                .subscribe(new CustomObserver<HttpContentBean<List<InternationalBean>>>(null) {
                    @Override
                    public void onNext(@NonNull HttpContentBean<List<InternationalBean>> value) {
                        deliverContent(value);
                    }

                    /**
                     * 请求成功
                     *
                     * @param value
                     */
                    protected void deliverContent(@NonNull HttpContentBean<List<InternationalBean>> value) {
                        // The content list is passed on as received, with no null or empty check.
                        callback.onSucceed(value.getContent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go only to CustomObserver's own handling; the callback receives
                        // no call.
                        super.onError(e);
                    }

                });
    }
}
