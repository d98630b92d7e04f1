/*
 * Holds four strings: alias, isGold, uid and rid. isGold is text rather than a boolean, so callers
 * must compare its content instead of testing it directly. A missing value is null, not false.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class RechargeServiceBean implements Serializable {
    private String alias;
    private String isGold;
    private String uid;
    private String rid;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getIsGold() {
        return isGold;
    }

    public void setIsGold(String isGold) {
        this.isGold = isGold;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }
}
