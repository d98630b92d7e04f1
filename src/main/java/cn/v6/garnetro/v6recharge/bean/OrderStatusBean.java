/*
 * Payment status parsed by OrderStatusEngine from the whole reply: flag is the state, and sixCoin
 * is the coin count MobilePayActivity returns on success.
 */
package cn.v6.garnetro.v6recharge.bean;

import java.io.Serializable;

public class OrderStatusBean implements Serializable {
    private String flag;
    private String sixCoin;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSixCoin() {
        return sixCoin;
    }

    public void setSixCoin(String sixCoin) {
        this.sixCoin = sixCoin;
    }
}
