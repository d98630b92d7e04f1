/*
 * Carries one reply record on top of MessageBean: a set of string fields, one of which backs an
 * override of the inherited getTm, plus a nested WeiBoForwardPicBean. Every accessor reads or
 * writes its field directly with no checks, so any field that is never set stays null.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.MessageBean;

/**
 * @Description 返回的评论信息
 */

public class MsgReplyBean extends MessageBean {
    /**
     * Pins the Java serialization version for this class; it does not change by itself when fields
     * are added or removed.
     */
    private static final long serialVersionUID = 1L;

    private String uid;
    private String tm;
    private String msg;
    private String stm;
    private String sit;
    private String tuid;
    private String talias;
    private String rid;
    private String alias;
    private String userpic;
    /**
     * wealthrank and coin6rank are strings here, while PartRankingBean in this package holds
     * fields with the same names as ints.
     */
    private String wealthrank;
    private String coin6rank;
    /**
     * A nested bean rather than a string, and null until setPic is called.
     */
    private WeiBoForwardPicBean pic;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Overrides MessageBean's getTm, so callers holding the base type get this class's own tm
     * field instead of whatever the base class returns.
     */
    @Override
    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStm() {
        return stm;
    }

    public void setStm(String stm) {
        this.stm = stm;
    }

    public String getSit() {
        return sit;
    }

    public void setSit(String sit) {
        this.sit = sit;
    }

    public String getTuid() {
        return tuid;
    }

    public void setTuid(String tuid) {
        this.tuid = tuid;
    }

    public String getTalias() {
        return talias;
    }

    public void setTalias(String talias) {
        this.talias = talias;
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

    public String getWealthrank() {
        return wealthrank;
    }

    public void setWealthrank(String wealthrank) {
        this.wealthrank = wealthrank;
    }

    public String getCoin6rank() {
        return coin6rank;
    }

    public void setCoin6rank(String coin6rank) {
        this.coin6rank = coin6rank;
    }

    public WeiBoForwardPicBean getPic() {
        return pic;
    }

    public void setPic(WeiBoForwardPicBean pic) {
        this.pic = pic;
    }
}
