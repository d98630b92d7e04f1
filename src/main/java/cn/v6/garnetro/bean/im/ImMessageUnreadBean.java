/*
 * Holds contact fields (uid, rid, alias, userpic), the last message time as the string lasttm and
 * the longs tmLong and lasttmInLong, and int fields login, type, senduid, mid and num. Lists of
 * these sort newest first through compareTo, which reads only lasttmInLong. lasttm, tmLong and the
 * rest never affect the order, so code that fills lasttm must also set lasttmInLong for sorting to
 * follow it.
 */
package cn.v6.garnetro.bean.im;

import java.io.Serializable;

public class ImMessageUnreadBean implements Serializable, Comparable<ImMessageUnreadBean> {
    private String refer;
    /**
     * uid is a long while senduid and mid are ints, so values copied between them must fit the
     * narrower type.
     */
    private long uid;
    private String rid;
    private String alias;
    private String userpic;
    private int login;
    private int type;
    private long tmLong;
    private String lasttm;
    private int senduid;
    private int mid;
    private int num;
    private long lasttmInLong;

    public String getRefer() {
        return refer;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public int getLogin() {
        return login;
    }

    public void setLogin(int login) {
        this.login = login;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTmLong() {
        return tmLong;
    }

    public void setTmLong(long tmLong) {
        this.tmLong = tmLong;
    }

    public String getLasttm() {
        return lasttm;
    }

    public void setLasttm(String lasttm) {
        this.lasttm = lasttm;
    }

    public int getSenduid() {
        return senduid;
    }

    public void setSenduid(int senduid) {
        this.senduid = senduid;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public long getLasttmInLong() {
        return lasttmInLong;
    }

    public void setLasttmInLong(long lasttmInLong) {
        this.lasttmInLong = lasttmInLong;
    }

    /**
     * The contact with the latest message first.
     */
    @Override
    public int compareTo(ImMessageUnreadBean another) {
        // Reversed three-way comparison: lasttmInLong 500 against 300 gives -1, so the 500 entry
        // sorts ahead. An entry left at the default 0 sorts after every positive time.
        return lasttmInLong > another.lasttmInLong ? -1 : (lasttmInLong == another.lasttmInLong ? 0 : 1);
    }
}
