/*
 * Extends MessageBean, adding ids, a count, names and a message with the same names and types as
 * the matching fields of Gift, plus a system flag; every accessor stores and returns values
 * unchecked.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class GiftBean extends MessageBean implements Serializable {
    /**
     * fid, frid, item, num, tid and trid are ints, so any of them that is never set reads 0.
     */
    private int fid;
    private int frid;
    private String from;
    private String to;
    private String coin6Rank;
    private int item;
    private int num;
    private int tid;
    private int trid;
    private String msg;
    /**
     * Defaults to false, so a new instance reports isSystem() false until setSystem(true) is
     * called.
     */
    private boolean system;

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getFrid() {
        return frid;
    }

    public void setFrid(int frid) {
        this.frid = frid;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getCoin6Rank() {
        return coin6Rank;
    }

    public void setCoin6Rank(String coin6Rank) {
        this.coin6Rank = coin6Rank;
    }

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getTrid() {
        return trid;
    }

    public void setTrid(int trid) {
        this.trid = trid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSystem() {
        return system;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }
}
