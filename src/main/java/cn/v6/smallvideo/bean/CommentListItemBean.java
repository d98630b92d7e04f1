/*
 * Holds one comment entry as a plain mutable bean. It has fourteen private string fields with
 * paired getters and setters, a public long, and a vid field that has only a setter. Instances
 * arrive inside CommentListResultBean's content list when CommentListEngine parses a page of
 * comments from the server.
 */
package cn.v6.smallvideo.bean;

public class CommentListItemBean {

    /**
     *
     * 获取评论列表使用的bean
     */

    private String uid;
    /**
     * Every value is kept as a String, including the rank fields. Callers that need numbers must
     * parse them, and must allow for null on any field that was never set.
     */
    private String tm;
    private String msg;
    private String stm;
    private String sit;
    private String tuid;
    private String talias;
    private String trid;
    private String from;
    private String rid;
    private String alias;
    private String userpic;
    private String wealthrank;
    private String coin6rank;
    /**
     * randomNum is public with no accessor and starts at 0. Nothing in this class assigns it, so
     * any other value comes from code that writes the field directly.
     */
    public long randomNum;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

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

    public String getTrid() {
        return trid;
    }

    public void setTrid(String trid) {
        this.trid = trid;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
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

    private String vid;

    public void setVid(String vid) {
        this.vid = vid;
    }
}
