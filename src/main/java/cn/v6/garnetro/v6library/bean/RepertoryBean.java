/*
 * Pairs a gift ID with a total as two strings, set together by the only constructor and
 * replaceable later through setters; nothing is checked, so either may be null or non-numeric.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class RepertoryBean implements Serializable {
    private String giftID;
    private String gifTotal;

    public RepertoryBean(String giftID, String gifTotal) {
        this.giftID = giftID;
        this.gifTotal = gifTotal;
    }

    public String getGiftID() {
        return giftID;
    }

    public void setGiftID(String giftID) {
        this.giftID = giftID;
    }

    public String getGifTotal() {
        return gifTotal;
    }

    public void setGifTotal(String gifTotal) {
        this.gifTotal = gifTotal;
    }
}
