/*
 * Fetches the customer service list from the mobile endpoint and passes only the response content
 * to the CallBack given at construction. The query map holds the base parameters plus padapi,
 * encpass and the logged-in id read from Provider. An anonymous CustomObserver's onNext casts the
 * untyped value and forwards its content without examining the flag. Errors are not overridden
 * here and stay with CustomObserver.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.bean.OnLineServiceBean;
import cn.v6.garnetro.request.api.OnLineServiceListApi;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.CallBack;
import cn.v6.garnetro.v6library.network.CustomObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Retrofit;

public class GetOnlineServiceListRequest {
    CallBack<OnLineServiceBean> callBack;

    public GetOnlineServiceListRequest(CallBack<OnLineServiceBean> callBack) {
        this.callBack = callBack;
    }

    public void getOnlineServiceList() {
        Map<String, String> map = HttpParamUtils.getBaseParamMap();
        map.put("padapi", "api-getCustomServiceList.php");
        map.put("encpass", Provider.readEncpass());
        map.put("logiuid", Provider.readId(ContextHolder.getContext()));
        // Uses getRetrofit here, where the other requests in this package use getAsyncRetrofit.
        Retrofit retrofit = RetrofitUtils.getRetrofit(UrlStrs.URL_MOBILE);
        OnLineServiceListApi onLineServiceListApi = retrofit.create(OnLineServiceListApi.class);
        Observable<HttpContentBean<OnLineServiceBean>> onLineServiceList = onLineServiceListApi.getOnLineServiceList(map);
        onLineServiceList.compose(RxSchedulersUtil.rxSchedulerHelperIoToMian())
                .subscribe(new CustomObserver(null) {
                    @Override
                    public void onNext(Object value) {
                        // The cast is needed because CustomObserver is used without a type
                        // argument, so a value of any other type would throw ClassCastException
                        // here.
                        handleResult((HttpContentBean<OnLineServiceBean>) value);
                    }

                    public void handleResult(HttpContentBean<OnLineServiceBean> value) {
                        // With a null callBack the request still runs and its result is dropped.
                        if (callBack != null) {
                            callBack.onSucceed(value.getContent());
                        }
                    }
                });
    }

}
