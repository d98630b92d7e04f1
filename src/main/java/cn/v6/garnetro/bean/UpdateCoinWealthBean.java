/*
 * Holds coin6 and wealth as unparsed strings, so any arithmetic needs the caller to convert them
 * and handle null.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class UpdateCoinWealthBean implements Serializable {
    private String coin6;
    private String wealth;

    public String getCoin6() {
        return coin6;
    }

    public void setCoin6(String coin6) {
        this.coin6 = coin6;
    }

    public String getWealth() {
        return wealth;
    }

    public void setWealth(String wealth) {
        this.wealth = wealth;
    }
}
