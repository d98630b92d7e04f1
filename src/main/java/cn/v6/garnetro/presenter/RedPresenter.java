/*
 * Shows the signed-in user's red-packet count and a countdown to its next reload. register stores
 * the credentials, drops any earlier ticker, loads once immediately and starts a one-second ticker
 * on the main thread. Each tick derives the seconds left, and on every sixtieth tick it reloads
 * before the view is updated. Load failures are ignored, so the view keeps its last count.
 * onDestroy stops the ticker and detaches the view.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.bean.RedInfoBean;
import cn.v6.garnetro.request.api.GetRedApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.view.interfaces.RedViewable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Red packets of the signed-in user (coop-mobile-getRed.php): the current count goes to the view,
 * which then shows the seconds until the next refresh; the count is reloaded every minute.
 */
public class RedPresenter {

    private static final int REFRESH_SECONDS = 60;

    private RedViewable view;
    private String uid;
    private String encpass;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void register(RedViewable view, String uid, String encpass) {
        this.view = view;
        this.uid = uid;
        this.encpass = encpass;
        // Clearing first keeps a repeated register from running two tickers at once.
        disposables.clear();
        // Loads right away, because the ticker's first tick comes after one second.
        loadRed();
        disposables.add(Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        // Tick 0 gives 60 − 1 = 59, and tick 58 gives 1. Tick 59 gives 60 − 0 =
                        // 60, which reloads. The view therefore counts 59 down to 1, then shows 60
                        // at each reload, about once a minute after register.
                        long left = REFRESH_SECONDS - (tick + 1) % REFRESH_SECONDS;
                        if (left == REFRESH_SECONDS) {
                            loadRed();
                        }
                        // The view is re-checked on every tick because onDestroy may have nulled
                        // it.
                        if (RedPresenter.this.view != null) {
                            RedPresenter.this.view.updateRedTm(String.valueOf(left));
                        }
                    }
                }));
    }

    private void loadRed() {
        HashMap<String, String> params = HttpParamUtils.getBaseParamMap();
        params.put("logiuid", uid);
        params.put("encpass", encpass);
        RetrofitUtils.getRetrofit(UrlStrs.URL_MOBILE).create(GetRedApi.class)
                .getRed("coop-mobile-getRed.php", params)
                .compose(RxSchedulersUtil.<HttpContentBean<RedInfoBean>>rxSchedulerToMain())
                .subscribe(new BaseObserver<HttpContentBean<RedInfoBean>>() {
                    @Override
                    public void onNext(HttpContentBean<RedInfoBean> response) {
                        // A reply without content leaves the shown count unchanged.
                        if (view != null && response.getContent() != null) {
                            view.updateRed(response.getContent());
                        }
                    }

                    // Errors are dropped; the next try comes with the next sixtieth tick.
                    @Override
                    public void onServerError(String code, String message) {
                    }

                    @Override
                    public void onSystemError(Throwable e) {
                    }
                });
    }

    public void onDestroy() {
        // clear, unlike dispose, leaves the CompositeDisposable usable, so register can be called
        // again. The loadRed request is not held in it and ends on its own.
        disposables.clear();
        view = null;
    }
}
