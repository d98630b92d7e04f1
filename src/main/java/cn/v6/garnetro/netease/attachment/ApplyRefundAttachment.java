/*
 * Refund-request message attachment, with the type string "DT:UserApplyRefund". Its only payload
 * is an order id stored under the key "orderid".
 */
package cn.v6.garnetro.netease.attachment;

import cn.v6.garnetro.netease.CustomAttachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 申请退款
 */

public class ApplyRefundAttachment extends CustomAttachment {
    /**
     * 订单号
     */
    private String orderId;

    public ApplyRefundAttachment() {
        super("DT:UserApplyRefund");
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing "orderid" key leaves orderId null, and packData then writes that null back
        // under the same key.
        this.orderId = data.getString("orderid");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("orderid", orderId);
        return data;
    }

    public String getOrderid() {
        return orderId;
    }

}
