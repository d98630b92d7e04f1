/*
 * Describes one entry of IMFriendManageBean's requestList. It holds user fields (uid, alias, rid,
 * userpic), int coin6rank and wealthrank, group fields (groupalias, galias, gid, grouppic) and an
 * int status. All accessors store and return values unchanged.
 */
package cn.v6.garnetro.bean.im;

import java.io.Serializable;

public class ImMessageRequestBean implements Serializable {
    private String uid;
    private String alias;
    private String rid;
    private String userpic;
    /**
     * The rank fields are primitive ints, so a missing rank reads as 0 and cannot be told apart
     * from a real 0.
     */
    private int coin6rank;
    private int wealthrank;
    /**
     * groupalias and galias are two separate strings; setting one leaves the other unchanged.
     */
    private String groupalias;
    private String galias;
    private String gid;
    private String grouppic;
    /**
     * status is also a primitive int, so an entry whose status was never set reads as 0.
     */
    private int status;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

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

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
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

    public String getGroupalias() {
        return groupalias;
    }

    public void setGroupalias(String groupalias) {
        this.groupalias = groupalias;
    }

    public String getGalias() {
        return galias;
    }

    public void setGalias(String galias) {
        this.galias = galias;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGrouppic() {
        return grouppic;
    }

    public void setGrouppic(String grouppic) {
        this.grouppic = grouppic;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
