/*
 * Loads one page of users kicked out of the anchor's room and lifts kicks for chosen users, both
 * through one Retrofit API created in the constructor. Each call builds the shared base parameter
 * map, adds the same padapi with an act of "list" or "del", and adds the stored login credentials.
 * The request runs on an IO thread and its result arrives on the main thread. Results go to a
 * callback held in a field, and that field is filled only on the first call of each method.
 * Failures collapse to code 203 for a server error "203" and to code 1 for anything else.
 */
package cn.v6.garnetro.request;

import android.app.Activity;

import cn.v6.garnetro.bean.KickOutUserListBean;
import cn.v6.garnetro.request.api.KickOutUserListApi;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.CustomObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.network.ServerException;
import cn.v6.garnetro.v6library.provider.Provider;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * <p>
 * desc: 房间主播关闭禁止用户列表 Request
 */
public class KickOutUserListRequest {

    /**
     * Filled only by the first getKickOutUserList call. The observer reads this field rather than
     * its parameter, so every later page reports to the first callback passed in.
     */
    KickOutUserCallback kickOutCallback;
    /**
     * Filled only by the first freeKickOutUser call, in the same way as kickOutCallback.
     */
    FreeUserCallback freeCallback;

    private KickOutUserListApi api;

    public KickOutUserListRequest() {
        // The API proxy is built once per instance on the GSON converter against URL_MOBILE, and
        // both methods reuse it.
        api = RetrofitUtils.getRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE).create(KickOutUserListApi.class);
    }

    /**
     * 获取房间主播关闭禁止用户列表
     *
     * @param page 分页
     */
    public void getKickOutUserList(Activity activity, int page, KickOutUserCallback kickOutCallback) {
        // The null check makes the first callback stick. A later call with a different callback
        // still reports to the original one.
        if(this.kickOutCallback == null) {
            this.kickOutCallback = kickOutCallback;
        }
        HashMap<String, String> params = HttpParamUtils.getBaseParamMap();
        // Both operations share this script, and the act value picks listing ("list") or removal
        // ("del").
        params.put("padapi", "user-im-roomKickUserLog.php");
        params.put("act", "list");
        // The page number is sent as text, so page 2 becomes "2".
        params.put("page", String.valueOf(page));
        params.put("encpass", Provider.readEncpass());
        params.put("logiuid", Provider.readId(ContextHolder.getContext()));

        api.getKickOutUserList(params)
                .compose(RxSchedulersUtil.rxSchedulerHelperIoToMian())
                .subscribe(new CustomObserver<HttpContentBean<KickOutUserListBean>>(activity) {
                    @Override
                    public void onNext(@NonNull HttpContentBean<KickOutUserListBean> value) {
                        handleSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's own error handling runs before the callback is told.
                        super.onError(e);
                        // Only a ServerException with code "203" passes 203 through. Network
                        // failures, parse failures and any other server code all reach the
                        // callback as 1.
                        if(e instanceof ServerException && ((ServerException)e).getErrorCode().equals("203")){
                            KickOutUserListRequest.this.kickOutCallback.onGetUserListError(203);
                            return;
                        }
                        KickOutUserListRequest.this.kickOutCallback.onGetUserListError(1);
                    }

                    public void handleSuccess(@NonNull HttpContentBean<KickOutUserListBean> value) {
                        // Passes only the unwrapped content bean and drops the outer response
                        // wrapper.
                        KickOutUserListRequest.this.kickOutCallback.onGetUserListSuccess(value.getContent());
                    }
                });
    }

    public void freeKickOutUser(Activity activity, String s_touids, FreeUserCallback freeCallback){
        if(this.freeCallback == null) {
            this.freeCallback = freeCallback;
        }
        HashMap<String, String> params = HttpParamUtils.getBaseParamMap();
        params.put("padapi", "user-im-roomKickUserLog.php");
        params.put("act", "del");
        params.put("encpass", Provider.readEncpass());
        params.put("logiuid", Provider.readId(ContextHolder.getContext()));
        // The whole s_touids string goes out as one value under the array-style key "tuidAry[]".
        // Any joining of several ids is left to the caller.
        params.put("tuidAry[]", s_touids);

        api.freeKickOutUser(params)
                .compose(RxSchedulersUtil.rxSchedulerHelperIoToMian())
                .subscribe(new CustomObserver<HttpContentBean<String>>(activity) {
                    @Override
                    public void onNext(@NonNull HttpContentBean<String> value) {
                        handleSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(e instanceof ServerException && ((ServerException)e).getErrorCode().equals("203")){
                            KickOutUserListRequest.this.freeCallback.onFreeUserError(203);
                            return;
                        }
                        KickOutUserListRequest.this.freeCallback.onFreeUserError(1);
                    }

                    public void handleSuccess(@NonNull HttpContentBean<String> value) {
                        // The server's string content is ignored, and success is signalled with no
                        // data.
                        KickOutUserListRequest.this.freeCallback.onFreeUserSuccess();
                    }
                });

    }

    /**
     * Error codes handed to onGetUserListError are only 203 or 1.
     */
    public interface KickOutUserCallback {
        void onSubscribe(@NonNull Disposable disposable);
        void onGetUserListSuccess(KickOutUserListBean bean);
        void onGetUserListError(int errorCode);
    }

    /**
     * Error codes handed to onFreeUserError are only 203 or 1, as in KickOutUserCallback.
     */
    public interface FreeUserCallback {
        void onSubscribe(@NonNull Disposable disposable);
        void onFreeUserSuccess();
        void onFreeUserError(int errorCode);
    }

}
