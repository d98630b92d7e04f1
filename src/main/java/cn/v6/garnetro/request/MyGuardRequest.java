/*
 * Loads the logged-in user's guard list from the given script using the stored encpass and login
 * uid. The API returns GuardListBean directly rather than wrapped content, so a plain RxJava
 * Observer checks the flag and sorts errors itself. Outcomes go to the constructor's callback on
 * the main thread.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.bean.GuardListBean;
import cn.v6.garnetro.request.api.MyGuardApi;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.network.ServerException;
import cn.v6.garnetro.v6library.provider.Provider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class MyGuardRequest {
    RetrofitCallBack callback;
    /**
     * Passed to the API as the path argument.
     */
    private String apiPath = "coop-mobile-getSafeList.php";

    public MyGuardRequest(RetrofitCallBack callback) {
        this.callback = callback;
    }

    public void getList() {
        MyGuardApi api = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE).create(MyGuardApi.class);
        HashMap<String, String> params = HttpParamUtils.getBaseParamMap();
        params.put("encpass", Provider.readEncpass());
        params.put("logiuid", Provider.readId(ContextHolder.getContext()));
        Observable<GuardListBean> observable = api.getList(apiPath, params);
        // The Disposable from onSubscribe is not kept, so this request has no handle for
        // cancelling it.
        observable.compose(RxSchedulersUtil.rxSchedulerToMain()).subscribe(new Observer<GuardListBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GuardListBean o) {
                handleSuccess(o);
            }

            public void handleSuccess(GuardListBean bean) {
                // onSucceed fires only when the flag is "001". Any other flag ends the request
                // with no callback at all.
                if ("001".equals(bean.getFlag())) {
                    callback.onSucceed(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A server code of "203" goes to handleErrorInfo with the exception message. Every
                // other ServerException code and every non-server error goes to error.
                if (e instanceof ServerException) {
                    String code = ((ServerException) e).getErrorCode();
                    if (code.equals("203")) {
                        callback.handleErrorInfo(code, e.getMessage());
                        return;
                    }
                }
                callback.error(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
