/*
 * Data holder that MakeOrderEngine fills from the content object of an order-creation reply: the
 * order id and the msg string.
 */
package cn.v6.garnetro.v6recharge.bean;

import java.io.Serializable;

public class OrderBean implements Serializable {
    private String orderid;
    private String msg;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
