/*
 * Serializable uid and alias string pair with plain accessors; both start null and accept any
 * value, including null.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class TruthOrBraveVoteNextBean implements Serializable {
    private String uid;
    private String alias;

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
}
