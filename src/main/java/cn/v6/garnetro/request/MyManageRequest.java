/*
 * Loads the list of rooms where the logged-in user is an admin, using the stored encpass and login
 * uid. It has the same shape as the guard list request, but the response is wrapped in
 * HttpContentBean. ObserverCancelableImpl therefore does the unwrapping and error sorting, and
 * each outcome is forwarded unchanged to the constructor's callback on the main thread.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.bean.ManageListBean;
import cn.v6.garnetro.request.api.MyManageApi;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;

import io.reactivex.Observable;

import java.util.HashMap;

public class MyManageRequest {
    RetrofitCallBack callback;
    /**
     * Passed to the API as the path argument, not as a padapi parameter.
     */
    private String apiPath = "coop-mobile-getRoomAdminList.php";

    public MyManageRequest(RetrofitCallBack callback) {
        this.callback = callback;
    }

    public void getList() {
        // A new Retrofit and proxy are obtained on every getList call.
        MyManageApi api = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE).create(MyManageApi.class);
        HashMap<String, String> params = HttpParamUtils.getBaseParamMap();
        params.put("encpass", Provider.readEncpass());
        params.put("logiuid", Provider.readId(ContextHolder.getContext()));
        Observable<HttpContentBean<ManageListBean>> observable = api.getList(apiPath, params);
        // The anonymous callback exists only to forward success, errors and server error codes to
        // the outer callback.
        ObserverCancelableImpl<ManageListBean> observer = new ObserverCancelableImpl<>(new RetrofitCallBack<ManageListBean>() {
            @Override
            public void onSucceed(ManageListBean o) {
                handleSuccess(o);
            }

            public void handleSuccess(ManageListBean bean) {
                callback.onSucceed(bean);
            }

            @Override
            public void error(Throwable e) {
                callback.error(e);
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
                callback.handleErrorInfo(code, msg);
            }
        });
        // Results are delivered on the main thread, so the outer callback may touch UI.
        observable.compose(RxSchedulersUtil.rxSchedulerToMain()).subscribe(observer);
    }
}
