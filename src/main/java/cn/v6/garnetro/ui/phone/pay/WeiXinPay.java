package cn.v6.garnetro.ui.phone.pay;

import android.content.Context;

import cn.v6.garnetro.v6recharge.bean.OrderBean;
import cn.v6.garnetro.wxapi.WeiXinPayUtils;

import com.tencent.mm.sdk.modelpay.PayReq;

import org.json.JSONObject;

/**
 * WeChat app pay of a recharge order: the order's msg carries the pay request (appid, partnerid,
 * prepayid, package, noncestr, timestamp, paysign). Without WeChat installed the callback gets
 * RESULT_TYPE_UNINSTALL; an unreadable request RESULT_TYPE_FAILED. The payment state is then
 * queried from the server.
 */
public class WeiXinPay extends BasePay {
    public static final String TAG = "WeiXinPay";
    private static final int PAY_TYPE = 1;

    public WeiXinPay(Context context, OrderBean orderBean, PayResultCallback callback) {
        super(context, orderBean, callback);
    }

    @Override
    public void pay() {
        WeiXinPayUtils payUtils = new WeiXinPayUtils(context);
        if (!payUtils.wxisInstalled()) {
            notifySdk(PayResultCallback.RESULT_TYPE_UNINSTALL);
            return;
        }
        PayReq req = new PayReq();
        try {
            JSONObject info = new JSONObject(orderBean.getMsg());
            req.appId = info.getString("appid");
            req.partnerId = info.getString("partnerid");
            req.prepayId = info.getString("prepayid");
            req.packageValue = info.getString("package");
            req.nonceStr = info.getString("noncestr");
            req.timeStamp = info.getString("timestamp");
            req.sign = info.getString("paysign");
        } catch (Exception e) {
            notifySdk(PayResultCallback.RESULT_TYPE_FAILED);
            return;
        }
        payUtils.pay(req);
        queryOrderStatus();
    }

    private void notifySdk(int code) {
        if (callback != null) {
            callback.onPaySdkInfo(code, PAY_TYPE);
        }
    }
}
