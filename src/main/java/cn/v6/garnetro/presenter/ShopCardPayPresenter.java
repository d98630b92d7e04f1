package cn.v6.garnetro.presenter;

import android.content.Context;

import cn.v6.garnetro.bean.ShopPayInfoBean;
import cn.v6.garnetro.manager.PayManager;
import cn.v6.garnetro.ui.phone.pay.PayConfig;
import cn.v6.garnetro.ui.phone.pay.PayResultCallback;
import cn.v6.garnetro.v6recharge.bean.OrderStatusBean;

/**
 * Pays for a shop card (gold / black card) with WeChat or Alipay: the order goes through the
 * ordinary recharge gateway (PayManager, xxff-oc.php) with the card id as goldcardid, then the
 * order status is polled. ShopPayInfoBean.getPayType() is the index the pay dialog chose:
 * 0 = WeChat, 1 = Alipay.
 */
public class ShopCardPayPresenter {

    private PayManager payManager;
    private PayResultCallBack callBack;

    public ShopCardPayPresenter(Context context, PayResultCallBack callBack) {
        this.callBack = callBack;
        payManager = new PayManager(context, new PayResultCallback() {
            @Override
            public void onPaySdkInfo(int retCode, int payType) {
                if (ShopCardPayPresenter.this.callBack == null || retCode == RESULT_TYPE_SUCCEED) {
                    // On success the status query that follows reports the result.
                    return;
                }
                String msg;
                switch (retCode) {
                    case RESULT_TYPE_CANCEL:
                        msg = "支付已取消";
                        break;
                    case RESULT_TYPE_UNINSTALL:
                        msg = payType == PayConfig.PAYTYPE_WX ? "请先安装微信" : "请先安装支付宝";
                        break;
                    default:
                        msg = "支付失败";
                        break;
                }
                ShopCardPayPresenter.this.callBack.payFlagInfo(msg);
            }

            @Override
            public void onPayResult(OrderStatusBean statusBean, int status) {
                if (ShopCardPayPresenter.this.callBack == null || statusBean == null) {
                    return;
                }
                if ("1".equals(statusBean.getFlag())) {
                    ShopCardPayPresenter.this.callBack.paySuccess();
                } else if ("-1".equals(statusBean.getFlag())) {
                    // Still processing; after the last retry (count back to 0) give up waiting.
                    if (status == 0) {
                        ShopCardPayPresenter.this.callBack.payDalyQuery();
                    }
                } else {
                    ShopCardPayPresenter.this.callBack.payFlagInfo("支付未成功");
                }
            }

            @Override
            public void onPayError(int errorCode) {
                if (ShopCardPayPresenter.this.callBack != null) {
                    ShopCardPayPresenter.this.callBack.payFlagError(errorCode);
                }
            }

            @Override
            public void onPayErrorResult(String errorCode, String errorMsg) {
                if (ShopCardPayPresenter.this.callBack != null) {
                    ShopCardPayPresenter.this.callBack.payFlagResult(errorCode, errorMsg);
                }
            }
        });
    }

    public void makeOrder(ShopPayInfoBean payInfoBean) {
        if (payInfoBean == null || payManager == null) {
            return;
        }
        int payType = payInfoBean.getPayType() == 1 ? PayConfig.PAYTYPE_ALI : PayConfig.PAYTYPE_WX;
        String money = "";
        String ovalue = "";
        if (payInfoBean.getPayMoney() != null) {
            money = payInfoBean.getPayMoney().getReal_price();
            ovalue = payInfoBean.getPayMoney().getOvalue();
        }
        String cardId = payInfoBean.getCardInfo() != null ? payInfoBean.getCardInfo().getId() : "";
        payManager.payOrder(new PayConfig(payType, money, ovalue, "", "", "", cardId, ""));
    }

    public void onDestory() {
        callBack = null;
        if (payManager != null) {
            payManager.onDestory();
            payManager = null;
        }
    }

    public interface PayResultCallBack {
        /** The card was paid and opened. */
        void paySuccess();

        /** The order is still being processed after all status queries. */
        void payDalyQuery();

        void payFlagInfo(String msg);

        void payFlagError(int flag);

        /** Back-end error reply: flag and its message. */
        void payFlagResult(String flag, String msg);
    }
}
