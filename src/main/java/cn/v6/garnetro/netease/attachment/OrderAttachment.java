/*
 * Carries an order message as a CustomAttachment under the "DT:Order" tag. parseData fills the
 * fields from a JSON object whose top level holds only ordernum, with every other field nested
 * inside an "order" object. packData rebuilds that same two-level shape from the fields, using the
 * same key names, so a parsed instance packs back to the same layout. The getters and setters read
 * and write each field with no checks.
 */
package cn.v6.garnetro.netease.attachment;

import cn.v6.garnetro.netease.CustomAttachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 星享订单消息
 */
public class OrderAttachment extends CustomAttachment {

    /**
     * 订单数量
     */
    private int ordernum;

    /**
     * 订单id
     */
    private int orderid;

    /**
     * 技能名字
     */
    private String skill;

    /**
     * 订单开始时间
     */
    private long btm;

    /**
     * 订单持续时间(h)
     */
    private int hour;

    /**
     * 发送订单的人
     */
    private String sid;

    /**
     * 被发送订单的人
     */
    private String tsid;

    /**
     * 发送订单的人的操作昵称
     */
    private String operatorUserName;

    /**
     * 服务简介
     */
    private String intro;

    /**
     * 发送订单的人的头像
     */
    private String avatar;

    /**
     * 订单的技能icon
     */
    private String icon;

    /**
     * 订单的技能价格
     */
    private String price;

    /**
     * 订单的技能计费单位
     */
    private String unit;
    /**
     * 数量
     */
    private int num;

    public OrderAttachment() {
        // Passes the type tag to CustomAttachment. This is the only constructor, so every field
        // keeps its default (0, 0L or null) until parseData or a setter fills it.
        super("DT:Order");
    }

    /**
     * 解析自定义消息 *
     */
    @Override
    protected void parseData(JSONObject data) {
        // getInteger returns a boxed Integer, so if "ordernum" is absent the null unboxes into a
        // NullPointerException. The same applies to orderid, btm, hour and num below.
        int ordernum = data.getInteger("ordernum");
        setOrdernum(ordernum);
        // All remaining fields live inside the nested "order" object. If that object is missing,
        // order is null and the next line throws.
        JSONObject order = data.getJSONObject("order");
        setOrderid(order.getInteger("orderid"));
        setSkill(order.getString("skill"));
        setIcon(order.getString("icon"));
        // btm is read as a long, unlike the int fields, so a value past the int range, such as
        // 5000000000, keeps all its digits.
        setBtm(order.getLong("btm"));
        setHour(order.getInteger("hour"));
        setSid(order.getString("sid"));
        setTsid(order.getString("tsid"));
        setOperatorUserName(order.getString("operatorUserName"));
        setIntro(order.getString("intro"));
        setAvatar(order.getString("avatar"));
        setPrice(order.getString("price"));
        // price and unit are kept exactly as the strings received, so no numeric conversion or
        // rounding happens here.
        setUnit(order.getString("unit"));
        setNum(order.getInteger("num"));
    }

    /**
     * 组装本地json
     */
    @Override
    protected JSONObject packData() {
        // The output mirrors parseData: ordernum sits at the top level and all other fields go
        // into a nested "order" object under the same keys, so parsing and then packing keeps the
        // layout unchanged.
        JSONObject data = new JSONObject();
        data.put("ordernum", ordernum);
        JSONObject order = new JSONObject();
        order.put("orderid", orderid);
        order.put("skill", skill);
        order.put("icon", icon);
        order.put("btm", btm);
        order.put("hour", hour);
        order.put("intro", intro);
        order.put("sid", sid);
        order.put("tsid", tsid);
        order.put("operatorUserName", operatorUserName);
        order.put("avatar", avatar);
        order.put("price", price);
        order.put("unit", unit);
        order.put(
                "num", num);
        data.put("order", order);
        return data;
    }


    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public long getBtm() {
        return btm;
    }

    public void setBtm(long btm) {
        this.btm = btm;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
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

    public String getOperatorUserName() {
        return operatorUserName;
    }

    public void setOperatorUserName(String operatorUserName) {
        this.operatorUserName = operatorUserName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
