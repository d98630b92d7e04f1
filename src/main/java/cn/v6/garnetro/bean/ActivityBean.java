/*
 * Serializable holder with an int typeId, a nested ContentBean and seven strings (fid, frid, from,
 * to, tid, trid, coin6rank), each with a plain getter and setter and no checks. Unset strings read
 * as null, and typeId reads as 0 until set.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class ActivityBean implements Serializable {
    /**
     * Primitive int, so a missing value cannot be told apart from 0.
     */
    private int typeId;
    /**
     * Null until set, so reading eid, num or ename through it needs a null check.
     */
    private ContentBean content;
    private String fid;
    private String frid;
    private String from;
    private String to;
    private String tid;
    private String trid;
    private String coin6rank;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFrid() {
        return frid;
    }

    public void setFrid(String frid) {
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

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTrid() {
        return trid;
    }

    public void setTrid(String trid) {
        this.trid = trid;
    }

    public String getCoin6rank() {
        return coin6rank;
    }

    public void setCoin6rank(String coin6rank) {
        this.coin6rank = coin6rank;
    }

    /**
     * Implements Serializable too, since Java serialization of an ActivityBean with non-null
     * content would fail otherwise; num is held as a string, not a number.
     */
    public static class ContentBean implements Serializable {
        private String eid;
        private String num;
        private String ename;

        public String getEid() {
            return eid;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }
    }
}
