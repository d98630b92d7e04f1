/*
 * Holds one skill entry as ten strings with plain accessors, plus resetLastTime, which copies
 * duration into lastTime. That copy is a bare reference assignment with no parsing: a null
 * duration makes lastTime null, and a non-numeric duration is carried over unchanged.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class SkillsBean implements Serializable {
    private String sid;
    private String name;
    private String icon;
    private String price;
    /**
     * Kept apart from price and unit and never derived from them here, so the three can disagree
     * if only some are set.
     */
    private String priceAndUnit;
    private String unit;
    private String title;
    private String orderNum;
    private String duration;
    private String lastTime;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceAndUnit() {
        return priceAndUnit;
    }

    public void setPriceAndUnit(String priceAndUnit) {
        this.priceAndUnit = priceAndUnit;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * Puts the remaining play time back to the full duration.
     */
    public void resetLastTime() {
        // Example: duration "30" and lastTime "12" both hold "30" after this call; a later
        // setDuration does not carry over into lastTime.
        lastTime = duration;
    }
}
