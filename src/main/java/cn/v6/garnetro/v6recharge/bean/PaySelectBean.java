/*
 * One selectable entry of a recharge pop-up: content is the shown text, and money and coin6 feed
 * the PayConfig of a card payment. Lists parsed into WrapPaySelect fill the fields through the
 * setters.
 */
package cn.v6.garnetro.v6recharge.bean;

import java.io.Serializable;

public class PaySelectBean implements Serializable {
    private int id;
    private String coin6;
    private String content;
    private String msg;
    private String money;
    private int type;

    /**
     * money, coin6 and msg stay null until they are set.
     */
    public PaySelectBean(int type, int id, String content) {
        this.type = type;
        this.id = id;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCoin6() {
        return coin6;
    }

    public void setCoin6(String coin6) {
        this.coin6 = coin6;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
