/*
 * Requests the app start-screen ad from the coop-mobile-getAppStartAd script and hands the
 * AppStartAdBean to the CallBack given at construction. getAppStartAd sends the channel, the pn
 * value and a fixed av through an async Retrofit instance, then subscribes a CustomObserver tied
 * to the activity. handleResult splits the outcome by the server flag. Transport errors are only
 * passed to CustomObserver's own onError.
 */
package cn.v6.garnetro.request;

import android.app.Activity;

import cn.v6.garnetro.bean.AppStartAdBean;
import cn.v6.garnetro.request.api.GetAppStartAdApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.CallBack;
import cn.v6.garnetro.v6library.network.CustomObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

import java.util.HashMap;

import io.reactivex.annotations.NonNull;

/**
 * @Description: 获取APP启动图广告的request
 */
public class GetAppStartAdRequest {

    /**
     * One callback receives the results of every getAppStartAd call on this instance, with no null
     * check before use.
     */
    CallBack<AppStartAdBean> mCallback;

    public GetAppStartAdRequest(CallBack<AppStartAdBean> callback) {
        this.mCallback = callback;
    }

    public void getAppStartAd(Activity activity,String ch,String pm) {
        GetAppStartAdApi getAppStartAdApi = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE)
                .create(GetAppStartAdApi.class);

        HashMap<String, String> map = HttpParamUtils.getBaseParamMap();
        map.put("padapi", "coop-mobile-getAppStartAd.php");
        map.put("ch", ch);
        // The pm argument is sent under the key pn.
        map.put("pn", pm);
        // av is fixed at 2.8 for every request, whatever the caller passes.
        map.put("av", "2.8");
        getAppStartAdApi.getAppStartAd(map).compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(new CustomObserver(activity) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        // The cast is unchecked: a response that is not an HttpContentBean throws
                        // ClassCastException inside onNext.
                        handleResult((HttpContentBean<AppStartAdBean>) o);
                    }

                    public void handleResult(@NonNull HttpContentBean<AppStartAdBean> httpContentBean) {
                        // Only "001" reaches onSucceed. On other flags, a null content is
                        // passed to handleErrorInfo as an empty string.
                        if ("001".equals(httpContentBean.getFlag())) {
                            mCallback.onSucceed(httpContentBean.getContent());
                        } else {
                            mCallback.handleErrorInfo(httpContentBean.getFlag(), httpContentBean.getContent() == null ? "" : httpContentBean.getContent().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


}
