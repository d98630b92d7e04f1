/*
 * Shared base for payment methods: subclasses implement pay(), and queryOrderStatus() asks the
 * server for the order's status and relays it to the PayResultCallback. A result whose flag is
 * "-1" schedules another query two seconds later, up to three times, tracked by retryCount. Timer
 * subscriptions go into disposables so that onDestory() can cancel pending retries. Call
 * onDestory() when the screen goes away; after it, any new retry timer is disposed as soon as it
 * subscribes.
 */
package cn.v6.garnetro.ui.phone.pay;

import android.content.Context;

import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6recharge.bean.OrderBean;
import cn.v6.garnetro.v6recharge.bean.OrderStatusBean;
import cn.v6.garnetro.v6recharge.engine.OrderStatusEngine;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 支付基类
 */
public abstract class BasePay {

    public static final String TAG = "BasePay";
    Context context;
    OrderBean orderBean;
    PayResultCallback callback;

    private OrderStatusEngine orderStatusEngine;

    /**
     * Counts retries already started; it is incremented only after the requery is issued, and
     * reset to 0 once a "-1" result arrives with three retries done.
     */
    int retryCount = 0;
    CompositeDisposable disposables = new CompositeDisposable();

    BasePay(Context context, OrderBean bean, PayResultCallback callback) {
        this.context = context;
        this.orderBean = bean;
        this.callback = callback;
    }

    /**
     * Disposes pending retry timers and nulls the set, so a second call does nothing and
     * onSubscribe disposes any timer started afterwards.
     */
    public void onDestory() {
        if (disposables != null) {
            disposables.clear();
            disposables = null;
        }
    }

    public abstract void pay();

    /**
     * 查询支付状态
     */
    void queryOrderStatus() {
        // The engine and its callback are built once and reused by every later query, including
        // the retries that this callback schedules itself.
        if (orderStatusEngine == null) {
            orderStatusEngine = new OrderStatusEngine(new OrderStatusEngine.CallBack() {
                @Override
                public void handleResult(OrderStatusBean bean) {
                    if ("-1".equals(bean.getFlag())) {
                        // Each retry calls queryOrderStatus again, so this same callback handles
                        // the retry's result and decides on the next one.
                        if (retryCount < 3) {
                            // 隔一段时间再刷
                            Observable.timer(2, TimeUnit.SECONDS).onTerminateDetach()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<Long>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            if (disposables != null) {
                                                disposables.add(d);
                                            } else {
                                                d.dispose();
                                            }
                                        }

                                        @Override
                                        public void onNext(Long aLong) {
                                            onRetryTimer(aLong);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            e.printStackTrace();
                                        }

                                        @Override
                                        public void onComplete() {

                                        }

                                        public void onRetryTimer(Long aLong) {
                                            queryOrderStatus();
                                            retryCount++;
                                        }
                                    });
                        } else {
                            // 超过重试次数, 重置计数
                            retryCount = 0;
                        }
                    }
                    // Reports every result, including "-1" results that have just scheduled a
                    // retry, together with the current retryCount.
                    if (callback != null) {
                        callback.onPayResult(bean, retryCount);
                    }
                }

                @Override
                public void error(int errorCode) {
                    if (callback != null) {
                        callback.onPayError(errorCode);
                    }
                }
            });
        }
        // Without an order nothing is sent and no callback fires; the user id and encpass are read
        // fresh on each query.
        if (orderBean != null) {
            String authorId = UserInfoUtils.getUserBean().getId();
            String encpass = Provider.readEncpass();
            orderStatusEngine.orderStatus(orderBean.getOrderid(), encpass, authorId);
        }
    }
}
