/*
 * Starts a UnionPay payment for an order and turns the plugin's answer into PayResultCallback
 * codes. pay() hands the order's msg to UPPayAssistEx and installs the plugin when the call
 * returns -1. The host must later pass the returned Intent to onActivityResult, which maps the
 * pay_result extra to a status code, starts BasePay's order-status polling on success, and reports
 * the code with pay type 3.
 */
package cn.v6.garnetro.ui.phone.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.v6.garnetro.v6recharge.bean.OrderBean;

import com.unionpay.UPPayAssistEx;

/**
 * 网银快捷支付
 */
public class BanklinePay extends BasePay {
    public static final String TAG = "BanklinePay";

    public static final String RESULT_SUCCESS = "success";
    public static final String RESULT_FAIL = "fail";
    public static final String RESULT_CANCEL = "cancel";

    public BanklinePay(Context context, OrderBean orderBean, PayResultCallback callback) {
        super(context, orderBean, callback);
    }

    @Override
    public void pay() {
        int ret = UPPayAssistEx.startPay(context, null, null, orderBean.getMsg(), "00");
        if (ret == -1) {
            // 银联插件未被安装;
            UPPayAssistEx.installUPPayPlugin(context);
        }
    }

    /**
     * 银联支付结果回调
     *
     * @param data 支付结果数据
     */
    public void onActivityResult(Intent data) {
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        // Stays -1, equal to RESULT_TYPE_FAILED, when pay_result is missing, empty or not one of
        // the three exact lowercase strings.
        int statusCode = -1;
        final String paysStatus = bundle.getString("pay_result");
        if (!TextUtils.isEmpty(paysStatus)) {
            switch (paysStatus) {
                case RESULT_SUCCESS:
                    statusCode = PayResultCallback.RESULT_TYPE_SUCCEED;
                    break;
                case RESULT_FAIL:
                    statusCode = PayResultCallback.RESULT_TYPE_FAILED;
                    break;
                case RESULT_CANCEL:
                    statusCode = PayResultCallback.RESULT_TYPE_CANCEL;
                    break;
            }
            // This check ignores case while the switch does not, so "SUCCESS" starts the status
            // query but still reports -1.
            if (paysStatus.equalsIgnoreCase(RESULT_SUCCESS)) {
                // 支付成功后查询订单状态
                queryOrderStatus();
            }

        }

        // Runs for every non-null bundle, including one with no pay_result; 3 is the same value as
        // PayConfig.PAYTYPE_BANKLINE.
        if (callback != null) {
            callback.onPaySdkInfo(statusCode, 3);
        }
    }
}
