/*
 * Holds nine String values and two int ranks, all behind plain accessors with no checks. The
 * Strings read null until set, while the ranks read 0. No toString is defined, so printing an
 * instance shows Object's default identity string.
 */
package cn.v6.garnetro.bean;

public class KickOutUserBean {

    private String uid;
    private String tuid;
    private String fuid;
    /**
     * exptm and addtm are Strings, so comparing them or doing arithmetic on them needs the caller
     * to parse them first; this class does neither.
     */
    private String exptm;
    private String addtm;
    private String trid;
    private String talias;
    /**
     * coin6rank and wealthrank are primitive ints defaulting to 0, so a missing value cannot be
     * told apart from a real rank of 0.
     */
    private int coin6rank;
    private int wealthrank;
    private String remark;
    private String picuser;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTuid() {
        return tuid;
    }

    public void setTuid(String tuid) {
        this.tuid = tuid;
    }

    public String getFuid() {
        return fuid;
    }

    public void setFuid(String fuid) {
        this.fuid = fuid;
    }

    public String getExptm() {
        return exptm;
    }

    public void setExptm(String exptm) {
        this.exptm = exptm;
    }

    public String getAddtm() {
        return addtm;
    }

    public void setAddtm(String addtm) {
        this.addtm = addtm;
    }

    public String getTrid() {
        return trid;
    }

    public void setTrid(String trid) {
        this.trid = trid;
    }

    public String getTalias() {
        return talias;
    }

    public void setTalias(String talias) {
        this.talias = talias;
    }

    public int getCoin6rank() {
        return coin6rank;
    }

    public void setCoin6rank(int coin6rank) {
        this.coin6rank = coin6rank;
    }

    public int getWealthrank() {
        return wealthrank;
    }

    public void setWealthrank(int wealthrank) {
        this.wealthrank = wealthrank;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPicuser() {
        return picuser;
    }

    public void setPicuser(String picuser) {
        this.picuser = picuser;
    }
}
