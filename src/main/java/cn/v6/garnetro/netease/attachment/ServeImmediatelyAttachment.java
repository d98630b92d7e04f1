/*
 * Carries an order under the "DT:UserAgree" tag using the same nested "order" layout as
 * OrderAttachment, but with only some of its fields. There is no top-level ordernum, and no price,
 * unit, num, avatar or operator name. parseData reads every field from the nested object and
 * packData rebuilds it, so the JSON top level holds only "order".
 */
package cn.v6.garnetro.netease.attachment;

import cn.v6.garnetro.netease.CustomAttachment;

import com.alibaba.fastjson.JSONObject;

public class ServeImmediatelyAttachment extends CustomAttachment {

    /**
     * 订单id
     */
    private int orderid;

    /**
     * 技能名字
     */
    private String skill;
    private String icon;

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
     * 服务简介
     */
    private String intro;

    public ServeImmediatelyAttachment() {
        // Passes the type tag to CustomAttachment. The fields stay at their defaults until
        // parseData or the setters fill them.
        super("DT:UserAgree");
    }

    /**
     * 解析自定义消息 *
     */
    @Override
    protected void parseData(JSONObject data) {
        // Everything is nested under "order". If that object is missing, order is null and the
        // reads that follow throw a NullPointerException.
        JSONObject order = data.getJSONObject("order");
        // orderid, btm and hour unbox from Integer or Long, so a missing key for any of them
        // throws rather than defaulting to zero.
        setOrderid(order.getInteger("orderid"));
        setSkill(order.getString("skill"));
        setIcon(order.getString("icon"));
        setBtm(order.getLong("btm"));
        setHour(order.getInteger("hour"));
        setSid(order.getString("sid"));
        setTsid(order.getString("tsid"));
        setIntro(order.getString("intro"));
    }

    /**
     * 组装本地json
     */
    @Override
    protected JSONObject packData() {
        // The top-level object holds only the nested "order", matching what parseData reads.
        JSONObject data = new JSONObject();
        JSONObject order = new JSONObject();
        order.put("orderid", orderid);
        order.put("skill", skill);
        order.put("icon", icon);
        order.put("btm", btm);
        order.put("hour", hour);
        order.put("intro", intro);
        order.put("sid", sid);
        order.put("tsid", tsid);
        data.put("order", order);
        return data;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
