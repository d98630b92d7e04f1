/*
 * Carries one ranking row: a live flag, ids, a picture, two rank values, a user name and cvalue.
 * Only isLive is numeric. Every other field is a string, so any arithmetic or comparison on the
 * ranks must first parse them and handle null or non-numeric text.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class RankingBean implements Serializable {
    /**
     * Because this is an int, an unset flag reads as 0 rather than null, so 0 and a never-set
     * value cannot be told apart here.
     */
    private int isLive;
    private String cid;
    private String rid;
    private String pic;
    private String coin6rank;
    private String username;
    private String wealthrank;
    private String cvalue;

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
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

    public String getCoin6rank() {
        return coin6rank;
    }

    public void setCoin6rank(String coin6rank) {
        this.coin6rank = coin6rank;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getWealthrank() {
        return wealthrank;
    }

    public void setWealthrank(String wealthrank) {
        this.wealthrank = wealthrank;
    }

    public String getCvalue() {
        return cvalue;
    }

    public void setCvalue(String cvalue) {
        this.cvalue = cvalue;
    }
}
