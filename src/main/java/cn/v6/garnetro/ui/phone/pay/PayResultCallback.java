package cn.v6.garnetro.ui.phone.pay;

import cn.v6.garnetro.v6recharge.bean.OrderStatusBean;

/**
 * 支付结果回调
 */

public interface PayResultCallback {

    /**
     * 支付sdk返回信息
     * @param retCode  错误码
     * @param payType 支付方式
     */
    void onPaySdkInfo(int retCode, int payType);


    /**
     * 支付结果
     */
    void onPayResult(OrderStatusBean statusBean, int status);

    /**
     * 支付错误
     * @param errorCode 错误码
     */
    void onPayError(int errorCode);

    /**
     * error String 错误
     */
    void onPayErrorResult(String errorCode, String errorMsg);

    /**
     * 支付操作成功
     */
    int RESULT_TYPE_SUCCEED = 0;

    /**
     * 支付操作失败
     */
    int RESULT_TYPE_FAILED = -1;


    /**
     * 支付操作取消
     */
    int RESULT_TYPE_CANCEL = -2;

    /**
     * 未安装
     */
    int RESULT_TYPE_UNINSTALL = -3;
}
