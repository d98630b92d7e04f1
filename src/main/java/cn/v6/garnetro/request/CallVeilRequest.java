/*
 * Requests a list of VeilBean items with encpass and delivers it to a callback set through
 * setRetrofitCallBack rather than a constructor. Each delivery path checks the callback for null
 * at the moment a reply arrives. The callback can therefore be set after the request starts, or
 * cleared so the result is dropped.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.bean.VeilBean;
import cn.v6.garnetro.request.api.CallVeilApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;

import java.util.HashMap;
import java.util.List;

public class CallVeilRequest {
    /**
     * Read when a reply arrives, not when the request is sent, so the setter also affects replies
     * already in flight.
     */
    RetrofitCallBack<List<VeilBean>> callBack;

    public void getVeilRequest() {

        CallVeilApi veilApi = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE).create(CallVeilApi.class);

        HashMap<String, String> paramMap = HttpParamUtils.getBaseParamMap();
        paramMap.put("padapi","coop-mobile-lianmeng.php");
        paramMap.put("encpass", Provider.readEncpass());
        veilApi.getVeilBeans(paramMap)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((HttpContentBean<List<VeilBean>>) o);
                    }

                    @Override
                    public void onServerError(String flag, String content) {
                        // With no callback set, server errors are silently dropped.
                        if (callBack != null){
                            callBack.handleErrorInfo(flag,content);
                        }
                    }


                    @Override
                    public void onSystemError(Throwable e) {
                        if (callBack != null){
                            callBack.error(e);
                        }
                    }

                    public void handleResult(HttpContentBean<List<VeilBean>> result) {
                        if (callBack != null){
                            // No "001" flag check is made here; any content from onNext goes to
                            // onSucceed.
                            callBack.onSucceed(result.getContent());
                        }
                    }
                });
    }

    public RetrofitCallBack<List<VeilBean>> getRetrofitCallBack() {
        return callBack;
    }

    public void setRetrofitCallBack(RetrofitCallBack<List<VeilBean>> retrofitCallBack) {
        this.callBack = retrofitCallBack;
    }
}
