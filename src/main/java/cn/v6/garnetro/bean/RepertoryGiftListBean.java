/*
 * Describes one gift line with a string id, type and title plus three int fields: num, price and
 * state. The ints default to 0, so an unset count or price reads as 0 rather than as missing.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class RepertoryGiftListBean implements Serializable {
    private String giftid;
    private String type;
    private String title;
    private int num;
    private int price;
    /**
     * state holds whatever int is set; nothing in this class restricts its range.
     */
    private int state;

    public String getGiftid() {
        return giftid;
    }

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
