/*
 * Phone-bill recharge: pay() opens no payment SDK and goes straight to BasePay's order-status
 * query and its retry polling.
 */
package cn.v6.garnetro.ui.phone.pay;

import android.content.Context;

import cn.v6.garnetro.v6recharge.bean.OrderBean;

/**
 * 话费充值
 * 直接查询订单状态
 */
public class MobilePay extends BasePay {
    public static final String TAG = "MobilePay";

    public MobilePay(Context context, OrderBean bean, PayResultCallback callback) {
        super(context, bean, callback);
    }

    @Override
    public void pay() {
        queryOrderStatus();
    }
}
