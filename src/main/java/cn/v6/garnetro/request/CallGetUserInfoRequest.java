/*
 * Fetches call-service user info for a user id and hands the content bean to a one-method
 * CallBack. It builds Retrofit with getRetrofit and moves work from IO to the main thread. A
 * CustomObserver bound to the activity receives the reply. Only the success path is handled here;
 * errors are left to CustomObserver.
 */
package cn.v6.garnetro.request;

import android.app.Activity;

import cn.v6.garnetro.bean.CallUserInfoBean;
import cn.v6.garnetro.request.api.CallGetUserInfoApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.CustomObserver;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

import io.reactivex.annotations.NonNull;

public class CallGetUserInfoRequest {
    /**
     * Its single method receives whatever getContent returns for the reply.
     */
    public interface CallBack {
        void result(CallUserInfoBean bean);
    }

    CallBack callBack;

    public CallGetUserInfoRequest(CallBack callBack) {
        this.callBack = callBack;
    }

    public void getCallUserInfo(Activity activity, String userid) {
        CallGetUserInfoApi callGetUserInfoApi = RetrofitUtils.getRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.CALL_BASE_URL).create(CallGetUserInfoApi.class);
        callGetUserInfoApi
                .allUsetInfo(userid)
                .compose(RxSchedulersUtil.rxSchedulerHelperIoToMian())
                .subscribe(new CustomObserver(activity) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResult((HttpContentBean<CallUserInfoBean>) o);
                    }

                    public void handleResult(@NonNull HttpContentBean<CallUserInfoBean> result) {
                        CallUserInfoBean allUserBean = result.getContent();
                        // No flag check is made: the content is passed on whatever the reply's
                        // flag.
                        callBack.result(allUserBean);
                    }
                });

    }
}
