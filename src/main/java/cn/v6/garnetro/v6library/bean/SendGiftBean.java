/*
 * Groups six strings and two ints, num and stockTag, into one serializable object behind plain
 * getters and setters. Setters store exactly what they receive, so a zero or negative num is kept
 * as is. The ints read 0 and the strings null until set, and no field is derived from another.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class SendGiftBean implements Serializable {
    private String tid;
    private String rid;
    /**
     * num is an int, so an unset count reads 0 rather than null, unlike the string counts in the
     * other beans.
     */
    private int num;
    private String enounce;
    private String text;
    private int stockTag;
    private String giftId;
    private String suid;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getEnounce() {
        return enounce;
    }

    public void setEnounce(String enounce) {
        this.enounce = enounce;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getStockTag() {
        return stockTag;
    }

    public void setStockTag(int stockTag) {
        this.stockTag = stockTag;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getSuid() {
        return suid;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }
}
