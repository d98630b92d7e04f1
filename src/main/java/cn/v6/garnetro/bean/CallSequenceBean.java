/*
 * Serializable holder of seven strings, flag, alias, uid, picuser, opt, rid and gameid, each with
 * a plain getter and setter and no checks. flag, opt and gameid are kept as text, so callers
 * compare them as strings. CallUserInfoExtendBean has the same fields except opt.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class CallSequenceBean implements Serializable {
    private String flag;
    private String alias;
    private String uid;
    private String picuser;
    private String opt;
    private String rid;
    private String gameid;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPicuser() {
        return picuser;
    }

    public void setPicuser(String picuser) {
        this.picuser = picuser;
    }

    public String getOpt() {
        return opt;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }
}
