/*
 * Places a recharge order through MakeOrderEngine from a PayConfig, then, once the engine reports
 * rid "1", builds the payment handler that matches the stored config's pay type and starts it.
 * Engine failures go straight to the PayResultCallback. The config saved by payOrder is shared
 * state that startPay and onActivityResult read later, so payOrder must run before either of them.
 * Activity results and the destroy call are forwarded to whichever handler the last order created.
 */
package cn.v6.garnetro.manager;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.v6.garnetro.ui.phone.pay.AliPay;
import cn.v6.garnetro.ui.phone.pay.BanklinePay;
import cn.v6.garnetro.ui.phone.pay.BasePay;
import cn.v6.garnetro.ui.phone.pay.MobilePay;
import cn.v6.garnetro.ui.phone.pay.PayConfig;
import cn.v6.garnetro.ui.phone.pay.PayResultCallback;
import cn.v6.garnetro.ui.phone.pay.WeiXinPay;
import cn.v6.garnetro.v6recharge.bean.OrderBean;
import cn.v6.garnetro.v6recharge.engine.MakeOrderEngine;

/**
 * <pre>
 *     desc   : 支付统一封装管理，使用时直接调用payOrderOfXxx方法
 * </pre>
 */

public class PayManager {
    public static final String TAG = "PayManager";

    private Context context;
    PayResultCallback callback;
    private MakeOrderEngine orderEngine;
    private PayConfig payConfig;
    /**
     * Set by startPay for the latest successful order. It stays null until an order succeeds, and
     * onActivityResult and onDestory do nothing while it is null.
     */
    private BasePay payment;

    public PayManager(@NonNull Context context, @NonNull PayResultCallback callback) {
        this.context = context;
        this.callback = callback;
        orderEngine = new MakeOrderEngine(new MakeOrderEngine.CallBack() {
            @Override
            public void handleResult(String rid, OrderBean orderBean) {
                // Only rid "1" leads to payment. Any other rid is ignored and nothing reaches the
                // callback.
                if ("1".equals(rid)) {
                    startPay(orderBean);
                }
            }

            @Override
            public void error(int flag) {
                // The field is package-visible and can be changed after construction, so it is
                // checked for null even though the constructor marks it @NonNull.
                if (PayManager.this.callback != null) {
                    PayManager.this.callback.onPayError(flag);
                }
            }

            @Override
            public void handleErrorResult(String code, String message) {
                if (PayManager.this.callback != null) {
                    PayManager.this.callback.onPayErrorResult(code, message);
                }
            }
        },true);
    }

    /**
     * 充值
     *
     * @param payConfig 支付配置参数
     */
    public void payOrder(@NonNull PayConfig payConfig) {
        // Stored before ordering because startPay runs later from the engine callback and reads
        // the pay type from this field. A second payOrder call before the first result arrives
        // replaces it.
        this.payConfig = payConfig;
        if (orderEngine != null) {
            orderEngine.makeOrder(this.payConfig.getGatetype(), this.payConfig.getUid(),
                    this.payConfig.getEncpass(), this.payConfig.getMoney(),
                    this.payConfig.getOvalue(), this.payConfig.getPxuid(),
                    this.payConfig.getCardno(), this.payConfig.getCardpwd(),
                    this.payConfig.getGoldcardid(), this.payConfig.getPropid());
        }
    }

    /**
     * 使用微信或支付宝购买秀币时调用
     *
     * @param gateType 支付方式，1：微信，2：支付宝
     */
    public void payOrderOfWeiXiAndAli(int gateType, @NonNull String uid,
                                      @NonNull String enPass, @Nullable String money) {
        // Only the first four arguments carry data here. The remaining four string arguments are
        // passed empty.
        payOrder(new PayConfig(gateType, uid, enPass, money, "", "", "", ""));
    }

    /**
     * 使用微信购买秀币时调用
     */
    public void payOrderOfWeiXi(@NonNull String uid, @NonNull String enPass,
                                @Nullable String money) {
        payOrder(new PayConfig(1, uid, enPass, money, "", "", "", ""));
    }

    /**
     * 使用支付宝购买秀币时调用
     */
    public void payOrderOfAli(@NonNull String uid, @NonNull String enPass,
                              @Nullable String money) {
        payOrder(new PayConfig(2, uid, enPass, money, "", "", "", ""));
    }

    /**
     * 使用网银购买秀币时调用
     */
    public void payOrderOfBankline(@NonNull String uid, @NonNull String enPass,
                                   @Nullable String money) {
        payOrder(new PayConfig(2, uid, enPass, money, "", "", "", ""));
    }

    /**
     * 使用手机直充时调用
     */
    public void payOrderOfMobile(@NonNull String uid, @NonNull String enPass,
                                 @Nullable String money,
                                 @Nullable String cardno,
                                 @Nullable String cardpwd) {
        // cardno and cardpwd fill the two argument slots that the wallet variants leave empty.
        payOrder(new PayConfig(2, uid, enPass, money, cardno, cardpwd, "", ""));
    }

    public void onActivityResult(Intent result) {
        if (payConfig == null || payment == null) {
            return;
        }
        // Pay type 3 is the one startPay pairs with BanklinePay, so only that handler receives the
        // activity result.
        if (3 == payConfig.getPayType()) {
            ((BanklinePay) payment).onActivityResult(result);
        }
    }

    /**
     * 需要在生命周期中调用onDestory
     */
    public void onDestory() {
        if (payment != null) {
            payment.onDestory();
        }
    }

    /**
     * 开始支付
     *
     * @param orderBean 下单结果
     */
    final void startPay(@NonNull OrderBean orderBean) {
        // Guards against an engine callback arriving when no config has been stored.
        if (payConfig == null) {
            return;
        }
        // Maps the pay type to a handler: 1 WeiXinPay, 2 AliPay, 3 BanklinePay, and both 4 and 5
        // MobilePay.
        switch (payConfig.getPayType()) {
            case 1:
                payment = new WeiXinPay(context, orderBean, callback);
                break;
            case 2:
                payment = new AliPay(context, orderBean, callback);
                break;
            case 3:
                payment = new BanklinePay(context, orderBean, callback);
                break;
            case 4:
            case 5:
                payment = new MobilePay(context, orderBean, callback);
                break;

        }
        // Each handler receives the same callback, so its results reach the caller directly.
        payment.pay();
    }


}
