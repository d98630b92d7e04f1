/*
 * Serializable holder of five strings, alias, ralias, bg, rank and rid, each with a plain getter
 * and setter. Nothing is checked or defaulted.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class BecomeGodBean implements Serializable {
    private String alias;
    private String ralias;
    private String bg;
    /**
     * Kept as a string and not parsed here; a caller needing its numeric value must parse it.
     */
    private String rank;
    private String rid;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getRalias() {
        return ralias;
    }

    public void setRalias(String ralias) {
        this.ralias = ralias;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }
}
