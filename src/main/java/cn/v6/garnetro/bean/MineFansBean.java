/*
 * Flat, Serializable record of nine String fields with plain getters and setters; no field is
 * parsed, checked or derived from another.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class MineFansBean implements Serializable {
    private String uid;
    private String userpic;
    /**
     * coin6rank is text even if it holds a number, so sorting by it as a String puts "10" before
     * "9".
     */
    private String coin6rank;
    private String alias;
    private String propid;
    /**
     * Stored as given; no format is enforced.
     */
    private String etm;
    private String picuser;
    private String uname;
    /**
     * money is a String too; any sum or comparison needs parsing first, and parsing fails on null.
     */
    private String money;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getCoin6rank() {
        return coin6rank;
    }

    public void setCoin6rank(String coin6rank) {
        this.coin6rank = coin6rank;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPropid() {
        return propid;
    }

    public void setPropid(String propid) {
        this.propid = propid;
    }

    public String getEtm() {
        return etm;
    }

    public void setEtm(String etm) {
        this.etm = etm;
    }

    public String getPicuser() {
        return picuser;
    }

    public void setPicuser(String picuser) {
        this.picuser = picuser;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
