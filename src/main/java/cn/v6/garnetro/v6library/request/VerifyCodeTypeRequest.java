/*
 * Asks the mobile endpoint which verification-code type to use and passes the returned string to a
 * TypeCallback. Unlike the other requests, it builds Retrofit with getRetrofit and composes with
 * rxSchedulerHelperIoToMian.
 */
package cn.v6.garnetro.v6library.request;

import android.app.Activity;

import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.CustomObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.request.api.VerifyCodeTypeApi;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;

public class VerifyCodeTypeRequest {
    private String padapi = "auth-getVerifyCodeType.php";
    TypeCallback typeCallback;

    /**
     * Must be set before a response arrives, because the observer reads this field only at
     * delivery time.
     */
    public void setTypeCallback(TypeCallback typeCallback) {
        this.typeCallback = typeCallback;
    }

    public void getType(Activity activity) {
        VerifyCodeTypeApi smallVideoApi = RetrofitUtils.getRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE)
                .create(VerifyCodeTypeApi.class);
        HashMap<String, String> paramMap = HttpParamUtils.getBaseParamMap();
        paramMap.put("padapi", padapi);
        smallVideoApi.getVerifyCodeType(paramMap)
                .compose(RxSchedulersUtil.rxSchedulerHelperIoToMian())
                .subscribe(new CustomObserver<HttpContentBean<String>>(activity) {
                    @Override
                    public void onNext(@NonNull HttpContentBean<String> bean) {
                        handleType(bean);
                    }

                    public void handleType(@NonNull HttpContentBean<String> bean) {
                        // The content string is passed as-is, null included, while errors go only
                        // to CustomObserver's handling.
                        typeCallback.applyType(bean.getContent());
                    }

                });

    }

    public interface TypeCallback {
        void applyType(String type);
    }
}
