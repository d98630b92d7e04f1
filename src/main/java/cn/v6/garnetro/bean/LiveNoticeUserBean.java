/*
 * Holds one entry as five strings, alias, rid, pic, wealthrank and uid, each with a plain getter
 * and setter.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class LiveNoticeUserBean implements Serializable {
    private String alias;
    private String rid;
    private String pic;
    /**
     * wealthrank is a string here, while ManageBean keeps a field of the same name as an int, so
     * values cannot be moved between the two without parsing.
     */
    private String wealthrank;
    private String uid;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getWealthrank() {
        return wealthrank;
    }

    public void setWealthrank(String wealthrank) {
        this.wealthrank = wealthrank;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
