package cn.v6.garnetro.ui.phone.pay;

import android.content.Context;

import cn.v6.garnetro.v6recharge.bean.OrderBean;

/**
 * Alipay app pay. The app ships no Alipay SDK, so the payment cannot be started: the callback
 * hears RESULT_TYPE_UNINSTALL and the order stays unpaid.
 */
public class AliPay extends BasePay {
    public static final String TAG = "AliPay";
    private static final int PAY_TYPE = 2;

    public AliPay(Context context, OrderBean orderBean, PayResultCallback callback) {
        super(context, orderBean, callback);
    }

    @Override
    public void pay() {
        if (callback != null) {
            callback.onPaySdkInfo(PayResultCallback.RESULT_TYPE_UNINSTALL, PAY_TYPE);
        }
    }
}
