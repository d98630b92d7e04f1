/*
 * Requests the room game list from the mobile endpoint and delivers each GetGameListForRoomBean
 * response to the one observer given to the constructor. The no-argument getGameListForRoom sends
 * ruid and clientRoomType as "0". The two-argument form adds the caller's values to the base
 * parameter map. getGameList sends act=getAll and wraps the call in retryWhen: I/O failures are
 * retried up to five times with a growing wait, and any other failure ends the stream at once. The
 * retry counter and last wait are instance fields shared by all calls on this object.
 */
package cn.v6.garnetro.request;

import android.util.Log;

import cn.v6.garnetro.bean.GetGameListForRoomBean;
import cn.v6.garnetro.request.api.GetGameListForRoomApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class GetGameListForRoomRequest {

    /**
     * Every request this object starts is subscribed with this same observer.
     */
    private ObserverCancelableImpl<GetGameListForRoomBean> observer;

    public GetGameListForRoomRequest(ObserverCancelableImpl<GetGameListForRoomBean> observer) {
        this.observer = observer;
    }

    // 请求服务器自动提供游戏
    public void getGameListForRoom() {
        getGameListForRoom("0",  "0");
    }

    // 用户手动选择房类型选择游戏
    public void getGameListForRoom( String ruid,String clientRoomType) {
        GetGameListForRoomApi api = RetrofitUtils.getAsyncRetrofit(UrlStrs.URL_MOBILE).create(GetGameListForRoomApi.class);
        HashMap<String,String> params= HttpParamUtils.getBaseParamMap();
        params.put("padapi","coop-mobile-getGameListForRoom.php");
        params.put("ruid", ruid);
        params.put("clientRoomType", clientRoomType);
        // encpass goes as a separate argument of the API call, not inside the map.
        Observable<HttpContentBean<GetGameListForRoomBean>> observable = api.getGameListForRoom(Provider.readEncpass(), params);
        observable.compose(RxSchedulersUtil.<HttpContentBean<GetGameListForRoomBean>>rxSchedulerToMain())
                .subscribe(observer);
    }

    static final String tag  = GetGameListForRoomRequest.class.getSimpleName();

    /**
     * 1、对发生IO异常重试
     * 2、实现重试
     * 3、统计重试次数
     * 4、提供在重试次数内根据一定的规则这是等待时间
     */
    int retryCount = 0;

    int retryDelay = 0;

    public void getGameList(){
        retryCount = 0;
        GetGameListForRoomApi api = RetrofitUtils.getAsyncRetrofit(UrlStrs.URL_MOBILE).create(GetGameListForRoomApi.class);
        // This map starts empty rather than from getBaseParamMap, so the map carries only padapi
        // and act, while encpass still goes as the separate argument.
        HashMap<String,String> params = new HashMap<>();
        params.put("padapi", "coop-mobile-getGameListForRoom.php");
        params.put("act", "getAll");
        Observable<HttpContentBean<GetGameListForRoomBean>> gameListForRoom = api.getGameListForRoom(Provider.readEncpass(), params);
        // With N = 5 the request is subscribed at most six times: the first attempt plus five
        // retries.
        final int N = 5;//重试次数
        final int D = 1000;//基础延时
        // retryWhen passes each upstream error to the function below. An item emitted by the
        // returned source resubscribes to the request, and an error from it ends the stream with
        // that error.
        Observable<HttpContentBean<GetGameListForRoomBean>> retryWhen = gameListForRoom.retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {

            @Override
            public ObservableSource<?> apply(@NonNull Observable<Throwable> throwableObservable) throws Exception {
                return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {

                    // Both stop cases emit a new Throwable with a message instead of the original
                    // exception, so the observer never receives the IOException itself. A sixth
                    // consecutive IOException finds retryCount already at 5 and stops.
                    @Override
                    public ObservableSource<?> apply(@NonNull Throwable throwable) throws Exception {
                        // 发生网络异常（I/O异常），需要重试
                        if (throwable instanceof IOException) {

                            // retryCount is an instance field and is reset at the start of
                            // each getGameList call.
                            if (retryCount < N) {
                                retryCount++;
                                LogUtils.d(tag, "重试次数 = " + retryCount);

                                // With D = 1000, the first retry waits 1*1000+1000 = 2000 ms
                                // and the fifth waits 6000 ms.
                                retryDelay = retryCount * D + D;
                                // Each retry waits D longer than the one before, so the five waits
                                // add up to 2000+3000+4000+5000+6000 = 20000 ms.
                                Log.d(tag, "等待时间 =" + retryDelay);

                                // 延迟后，返回需要重试和重试时间间隔信息
                                return Observable.just(1).delay(retryDelay, TimeUnit.MILLISECONDS);

                            } else {
                                // 此时 = 任务已经达到设置的重试次数，最终也无法获取到数据 & 错误
                                // 需要通过Observable.error(...) 抛出异常至下游的观察者 = onError()

                                return Observable.error(new Throwable("重试次数已超过设置次数 = " + retryCount + "，即 不再重试"));
                            }

                        }
                        //  发生了非网络异常（非I/O异常），如发生空指针 等等
                        // 不重试，而是通过Observable.error(...) 抛出异常至下游的观察者 = onError()

                        return Observable.error(new Throwable("发生了非网络异常（非I/O异常）"));


                    }
                });
            }
        });
        // Retries and their waits happen before compose, so the observer sees only the final
        // success or the replacement error.
        retryWhen.compose(RxSchedulersUtil.<HttpContentBean<GetGameListForRoomBean>>rxSchedulerToMain())
                .subscribe(observer);

    }


}
