/*
 * Holds three string fields and one int count, with plain getters and setters.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class GiftSendBean implements Serializable {
    private String tid;
    private String rid;
    /**
     * As a primitive int it defaults to 0, not null, when never set, unlike the string fields. No
     * bound is enforced, so negative values are accepted.
     */
    private int num;
    private String giftId;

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

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }
}
