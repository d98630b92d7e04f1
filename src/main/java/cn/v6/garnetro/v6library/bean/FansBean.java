/*
 * Keeps uid, uname, picuser, contribution and money as Strings behind plain accessors with no
 * validation. Because contribution and money are text, sorting or summing them needs parsing
 * first: compared as strings, "9" sorts after "10".
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class FansBean implements Serializable {
    private String uid;
    private String uname;
    private String picuser;
    private String contribution;
    private String money;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getPicuser() {
        return picuser;
    }

    public void setPicuser(String picuser) {
        this.picuser = picuser;
    }

    public String getContribution() {
        return contribution;
    }

    public void setContribution(String contribution) {
        this.contribution = contribution;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
