/*
 * Sends gold-card requests to the mobile endpoint through Retrofit and RxJava, and delivers every
 * result on the scheduler chosen by RxSchedulersUtil.rxSchedulerToMain. getShopGoldCard reports to
 * the observer given to the constructor. getPayInfo and checkOrderStatus report to
 * retrofitCallBack, which is read only when a response or error arrives, so it must be set before
 * then. checkOrderStatus chains two requests: it checks the order status, and that status decides
 * whether pay info is fetched. onDestory clears retrofitCallBack and cancels the constructor's
 * observer, after which late responses from the two callback-based calls are dropped.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.bean.CardOrderStatusBean;
import cn.v6.garnetro.bean.ShopGoldCardBean;
import cn.v6.garnetro.bean.ShopPayInfoBean;
import cn.v6.garnetro.request.api.ShopCardApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class ShopGoldCardRequest {

    /**
     * The observer from the constructor; only getShopGoldCard subscribes it, and onDestory calls
     * cancel on it and then nulls it.
     */
    private ObserverCancelableImpl<ShopGoldCardBean> mCallBack;
    /**
     * Read at delivery time, not at request time; while null, successes and errors from getPayInfo
     * and checkOrderStatus are silently ignored.
     */
    RetrofitCallBack<ShopPayInfoBean> retrofitCallBack;

    public ShopGoldCardRequest(ObserverCancelableImpl<ShopGoldCardBean> observerCancelable) {
        this.mCallBack = observerCancelable;
    }

    public RetrofitCallBack getRetrofitCallBack() {
        return retrofitCallBack;
    }

    public void setRetrofitCallBack(RetrofitCallBack<ShopPayInfoBean> retrofitCallBack) {
        this.retrofitCallBack = retrofitCallBack;
    }

    public ObserverCancelableImpl<ShopGoldCardBean> getmCallBack() {
        return mCallBack;
    }

    /**
     * Unlike the other two requests, the login uid and encpass come from the caller rather than
     * from stored user state, and goodsinfo_id is sent under the key cardtype.
     */
    public void getShopGoldCard(String goodsinfo_id, String logiuid, String encpass) {

        // A new ShopCardApi proxy is created on every call, from the async Retrofit with Gson
        // conversion.
        ShopCardApi shopCardApi = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE)
                .create(ShopCardApi.class);

        HashMap<String, String> params = new HashMap<>();
        params.put("logiuid", logiuid);
        params.put("encpass", encpass);
        params.put("act", "json");
        params.put("cardtype", goodsinfo_id);
        shopCardApi.getShopGoldCard("user-prop-goldCard.php", params)
                .compose(RxSchedulersUtil.rxSchedulerToMain()).subscribe(mCallBack);
    }


    /**
     * Credentials are read from UserInfoUtils and Provider at call time, so a user change between
     * calls is picked up.
     */
    public void getPayInfo(String goldCardId) {
        ShopCardApi shopCardApi = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE)
                .create(ShopCardApi.class);


        HashMap<String, String> params = new HashMap<>();
        params.put("logiuid", UserInfoUtils.getLoginUID());
        params.put("encpass", Provider.readEncpass());
        params.put("goldcardid", goldCardId);

        // The anonymous BaseObserver sends a server error's code and message to handleErrorInfo
        // and a system error's Throwable to error, in each case only if a callback is set.
        shopCardApi.getPayInfo("coop-mobile-payGoldCard.php", params).compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object response) {
                        // The response arrives as Object and is cast unchecked to the
                        // Gson-converted pay info wrapper.
                        deliverPayInfo((HttpContentBean<ShopPayInfoBean>) response);
                    }

                    @Override
                    public void onServerError(String errCode, String msg) {
                        if (retrofitCallBack != null) {
                            retrofitCallBack.handleErrorInfo(errCode, msg);
                        }
                    }

                    @Override
                    public void onSystemError(Throwable e) {
                        if (retrofitCallBack != null) {
                            retrofitCallBack.error(e);
                        }
                    }

                    // Only the wrapper's content is passed on to onSucceed; the wrapper itself is
                    // not.
                    public void deliverPayInfo(HttpContentBean<ShopPayInfoBean> responseMsg) {
                        if (retrofitCallBack != null) {
                            retrofitCallBack.onSucceed(responseMsg.getContent());
                        }
                    }
                });

    }


    /**
     * Nothing is sent until the subscribe at the end; the pay info request is made only if the
     * status response selects it in flatMap.
     */
    public void checkOrderStatus(final String cardId) {
        final ShopCardApi shopCardApi = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE)
                .create(ShopCardApi.class);

        HashMap<String, String> param1 = new HashMap<>();
        param1.put("logiuid", UserInfoUtils.getLoginUID());
        param1.put("encpass", Provider.readEncpass());
        param1.put("act", "checkOrder");
        param1.put("cardid", cardId);
        param1.put("rid", UserInfoUtils.getLoginRid());
        // The check request uses act=checkOrder and also sends the login rid, which the pay info
        // request does not.
        Observable<HttpContentBean<CardOrderStatusBean>> checkOrderStatus = shopCardApi.checkOrderStatus("user-prop-goldCard.php", param1);
        // Built before the chain and marked final so the flatMap function can reuse it in both pay
        // info branches.
        final HashMap<String, String> param2 = new HashMap<>();
        param2.put("logiuid", UserInfoUtils.getLoginUID());
        param2.put("encpass", Provider.readEncpass());
        param2.put("goldcardid", cardId);
        // For each status response, flatMap picks the follow-up observable; its emissions, and
        // errors from either request, reach the single observer below.
        checkOrderStatus.flatMap(new Function<HttpContentBean<CardOrderStatusBean>, ObservableSource<HttpContentBean<ShopPayInfoBean>>>() {
            @Override
            public ObservableSource<HttpContentBean<ShopPayInfoBean>> apply(@NonNull final HttpContentBean<CardOrderStatusBean> httpContentBean) throws Exception {
                if (httpContentBean != null && httpContentBean.getContent() != null) {
                    CardOrderStatusBean content = httpContentBean.getContent();
                    // Status "1" returns the pay info response unchanged, with no status attached.
                    if ("1".equals(content.getStatus())) {
                        return shopCardApi.getPayInfo("coop-mobile-payGoldCard.php", param2);
                    } else if ("2".equals(content.getStatus())) {
                        // attach the order status to the pay info result
                        return Observable.zip(shopCardApi.getPayInfo("coop-mobile-payGoldCard.php", param2), Observable.just(content), new BiFunction<HttpContentBean<ShopPayInfoBean>, CardOrderStatusBean, HttpContentBean<ShopPayInfoBean>>() {
                            // zip pairs the pay info emission with the already-known status bean,
                            // so the result appears only after getPayInfo emits.
                            @Override
                            public HttpContentBean<ShopPayInfoBean> apply(@NonNull HttpContentBean<ShopPayInfoBean> shopPayInfoBeanHttpContentBean1, @NonNull CardOrderStatusBean cardOrderStatusBean) throws Exception {
                                // Mutates the response's own content in place and returns the same
                                // wrapper.
                                shopPayInfoBeanHttpContentBean1.getContent().setOrderStatusBean(cardOrderStatusBean);
                                return shopPayInfoBeanHttpContentBean1;
                            }
                        });
                    }
                }
                // Reached when the content is null or its status is neither "1" nor "2". No second
                // request is made; a new wrapper is emitted whose ShopPayInfoBean carries only the
                // status bean. For example, status "0" makes onSucceed receive a bean with only
                // orderStatusBean set.
                return Observable.create(new ObservableOnSubscribe<HttpContentBean<ShopPayInfoBean>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<HttpContentBean<ShopPayInfoBean>> e) throws Exception {
                        HttpContentBean<ShopPayInfoBean> httpContentBean1 = new HttpContentBean<ShopPayInfoBean>();
                        ShopPayInfoBean shopPayInfoBean = new ShopPayInfoBean();
                        shopPayInfoBean.setOrderStatusBean((CardOrderStatusBean) httpContentBean.getContent());
                        httpContentBean1.setContent(shopPayInfoBean);
                        e.onNext(httpContentBean1);
                    }
                });
            }
        })
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(new BaseObserver() {

                    @Override
                    public void onNext(Object response) {
                        deliverPayInfo((HttpContentBean<ShopPayInfoBean>) response);
                    }

                    @Override
                    public void onServerError(String errCode, String msg) {
                        if (retrofitCallBack != null) {
                            retrofitCallBack.handleErrorInfo(errCode, msg);
                        }
                    }

                    @Override
                    public void onSystemError(Throwable e) {
                        if (retrofitCallBack != null) {
                            retrofitCallBack.error(e);
                        }
                    }


                    public void deliverPayInfo(HttpContentBean<ShopPayInfoBean> responseMsg) {
                        if (retrofitCallBack != null) {
                            retrofitCallBack.onSucceed(responseMsg.getContent());
                        }
                    }

                });
    }


    /**
     * Clears retrofitCallBack first, so responses still in flight from getPayInfo or
     * checkOrderStatus find it null and are discarded.
     */
    public void onDestory() {
        retrofitCallBack = null;
        if (mCallBack != null) {
            mCallBack.cancel();
        }
        mCallBack = null;
    }


}
