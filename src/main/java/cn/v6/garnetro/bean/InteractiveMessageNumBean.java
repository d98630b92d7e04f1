/*
 * Holds two String values, znum and com, stored and returned as given. Neither is parsed, so
 * numeric use needs conversion by the caller.
 */
package cn.v6.garnetro.bean;

public class InteractiveMessageNumBean {

    private String znum;
    private String com;

    public String getZnum() {
        return znum;
    }

    public void setZnum(String znum) {
        this.znum = znum;
    }

    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }
}
