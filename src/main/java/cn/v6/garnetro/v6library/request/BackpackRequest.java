/*
 * Requests the user's backpack coupon list, or the same list call extended with "act"="c" and an
 * id, and hands the decoded list to a callback given at construction. Each method builds a
 * Gson-backed Retrofit client for UrlStrs.URL_MOBILE, sends Provider's encpass together with a
 * query map, applies the RxSchedulersUtil transformer, and subscribes a CustomObserver bound to
 * the given activity. Errors are left to CustomObserver's own handling.
 */
package cn.v6.garnetro.v6library.request;

import android.app.Activity;

import cn.v6.garnetro.v6library.bean.BackpackCouponBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.CallBack;
import cn.v6.garnetro.v6library.network.CustomObserver;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.request.api.BackpackApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class BackpackRequest {
    /**
     * Shared by both requests, so onSucceed alone does not tell the caller which request produced
     * the list.
     */
    CallBack<List<BackpackCouponBean>> callBack;

    public BackpackRequest(CallBack<List<BackpackCouponBean>> callBack) {
        this.callBack = callBack;
    }

    public void getBackpackData(Activity activity) {
        // A new Retrofit instance and API proxy are built on every call; nothing is cached in this
        // class.
        Retrofit retrofit = RetrofitUtils.getRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE);
        BackpackApi backpackApi = retrofit.create(BackpackApi.class);
        Map<String, String> map = new HashMap<>();
        map.put("padapi", "user-backpack-list.php");
        backpackApi.getBackpackData(Provider.readEncpass(),map).compose(RxSchedulersUtil.rxSchedulerHelperIoToMian())
                .subscribe(new CustomObserver(activity){
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object o) {
                        // CustomObserver is used raw, so the item arrives as Object and is cast
                        // here; anything other than an HttpContentBean would throw
                        // ClassCastException.
                        dispatchContent((HttpContentBean) o);
                    }

                    public void dispatchContent(@io.reactivex.annotations.NonNull HttpContentBean<List<BackpackCouponBean>> bean) {
                        callBack.onSucceed(bean.getContent());
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                    }
                    });
    }

    public void exchange(Activity activity,String id) {
        Retrofit retrofit = RetrofitUtils.getRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE);
        BackpackApi backpackApi = retrofit.create(BackpackApi.class);
        Map<String, String> map = new HashMap<>();
        // Uses the same padapi as the list request. The act and id entries travel as extra query
        // parameters, and the call below goes through getBackpackData, so the reply is handled as
        // a coupon list.
        map.put("padapi", "user-backpack-list.php");
        map.put("act", "c");
        map.put("id", id);
        backpackApi.getBackpackData(Provider.readEncpass(),map).compose(RxSchedulersUtil.rxSchedulerHelperIoToMian())
                .subscribe(new CustomObserver(activity){
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object o) {
                        dispatchContent((HttpContentBean) o);
                    }

                    public void dispatchContent(@io.reactivex.annotations.NonNull HttpContentBean<List<BackpackCouponBean>> bean) {
                        callBack.onSucceed(bean.getContent());
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
