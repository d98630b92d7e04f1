/*
 * Describes one user row in a search result: rid, uid, alias, picuser and key strings, int live
 * and rank values, and flags that mark a row as first, third or last item. Accessors store and
 * return fields without checks.
 */
package cn.v6.garnetro.bean.im;

import java.io.Serializable;

public class IMSearchResultUserInfoBean implements Serializable {
    private String rid;
    /** Whether this row belongs to the rid matches (set locally, not from the server). */
    private boolean isRid;
    private int live;
    private String uid;
    private boolean thirdItem;
    private boolean firstItem;
    private boolean lastItem;
    private String picuser;
    private String alias;
    private String key;
    private int wealthrank;
    private int coin6rank;

    public String getRid() {
        return rid;
    }

    public boolean isRid() {
        return isRid;
    }

    /**
     * setRid takes a boolean and writes isRid, not the rid string; rid has only a getter in this
     * class.
     */
    public void setRid(boolean isRid) {
        this.isRid = isRid;
    }

    /**
     * Despite the is-prefix, isLive returns the raw int live, so callers compare it with a number
     * rather than use it as a condition.
     */
    public int isLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isThirdItem() {
        return thirdItem;
    }

    public void setThirdItem(boolean thirdItem) {
        this.thirdItem = thirdItem;
    }

    public boolean isFirstItem() {
        return firstItem;
    }

    public void setFirstItem(boolean firstItem) {
        this.firstItem = firstItem;
    }

    /**
     * lastItem is read through getLastItem, while the other two position flags use is-prefixed
     * getters.
     */
    public boolean getLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

    public String getPicuser() {
        return picuser;
    }

    public void setPicuser(String picuser) {
        this.picuser = picuser;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getWealthrank() {
        return wealthrank;
    }

    public void setWealthrank(int wealthrank) {
        this.wealthrank = wealthrank;
    }

    public int getCoin6rank() {
        return coin6rank;
    }

    public void setCoin6rank(int coin6rank) {
        this.coin6rank = coin6rank;
    }
}
