/*
 * Holds three int fields, a String pic and a boolean newNotice; the ints default to 0 and the
 * boolean to false, so an unset bean reads as all zero counts and newNotice false.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class NewDynamicInfoBean implements Serializable {
    private int com;
    private int msg;
    private int newfans;
    private String pic;
    /**
     * Because it is a boolean, its getter is isNewNotice rather than getNewNotice.
     */
    private boolean newNotice;

    public int getCom() {
        return com;
    }

    public void setCom(int com) {
        this.com = com;
    }

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public int getNewfans() {
        return newfans;
    }

    public void setNewfans(int newfans) {
        this.newfans = newfans;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public boolean isNewNotice() {
        return newNotice;
    }

    public void setNewNotice(boolean newNotice) {
        this.newNotice = newNotice;
    }
}
