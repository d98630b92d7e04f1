/*
 * Carries a change of order state under the "DT:OrderStatus" tag. The op field holds the state
 * string at the top level of the JSON, while the order id and the two user ids sit in a nested
 * "order" object. parseData and packData read and write the same keys. The STATUS_ constants list
 * string values for op, but neither method checks op against them.
 */
package cn.v6.garnetro.netease.attachment;

import cn.v6.garnetro.netease.CustomAttachment;

import com.alibaba.fastjson.JSONObject;

//订单状态消息
public class OrderStatusAttachment extends CustomAttachment {

    /**
     * These are candidate values for op. parseData stores whatever string arrives, so an unlisted
     * state passes through unchanged.
     */
    public static final String STATUS_ACCEPT = "accept";
    public static final String STATUS_BEGIN = "begin";
    public static final String STATUS_OVERTIME = "overtime";
    public static final String STATUS_REFUSE = "refuse";
    public static final String STATUS_REFUND = "refund";
    public static final String STATUS_ANCHORAGREEREFUND = "anchorAgreeRefund";
    public static final String STATUS_ANCHORREFUSEREFUND = "anchorRefuseRefund";
    public static final String STATUS_END = "end";
    public static final String STATUS_USERREFUSE = "refuseService";
    public static final String STATUS_CANCEL = "cancel";


    /**
     * 订单状态
     */
    private String op;

    /**
     * orderid: 订单id
     */
    private String orderid;

    /**
     * sid:主播id
     */
    private String sid;

    /**
     * tsid:用户id
     */
    private String tsid;

    public OrderStatusAttachment() {
        super("DT:OrderStatus");
    }

    /**
     * 解析自定义消息 *
     */
    @Override
    protected void parseData(JSONObject data) {
        setOp(data.getString("op"));
        JSONObject order = data.getJSONObject("order");
        // Unlike OrderAttachment, the order id is read and kept as a string here.
        setOrderid(order.getString("orderid"));
        setSid(order.getString("sid"));
        // The target user is read from the key "tosid", not "tsid", and packData writes it back
        // under "tosid", so the field name and the wire key differ.
        setTsid(order.getString("tosid"));
    }

    /**
     * 组装本地json
     */
    @Override
    protected JSONObject packData() {
        // op stays outside the nested object, matching the layout parseData expects.
        JSONObject data = new JSONObject();
        data.put("op", op);
        JSONObject order = new JSONObject();
        order.put("orderid", orderid);
        order.put("sid", sid);
        order.put("tosid", tsid);
        data.put("order", order);
        return data;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTsid() {
        return tsid;
    }

    public void setTsid(String tsid) {
        this.tsid = tsid;
    }
}
