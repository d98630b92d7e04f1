/*
 * Groups seven string fields behind plain accessors: allow, judge and five card_ values. Nothing
 * here derives one value from another, so keeping card_used, card_usenum and card_total consistent
 * is left to whoever fills the object.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class CheckpointCardBean implements Serializable {
    private String allow;
    /**
     * card_use sits beside card_used, and the two differ by one letter, so take care to call the
     * intended accessor.
     */
    private String card_use;
    private String card_used;
    private String card_total;
    private String card_usenum;
    /**
     * card_usemax is text like the other counts. Compared with card_usenum as strings, the order
     * is lexical, so "10" sorts before "9" unless both are parsed first.
     */
    private String card_usemax;
    private String judge;

    public String getAllow() {
        return allow;
    }

    public void setAllow(String allow) {
        this.allow = allow;
    }

    public String getCard_use() {
        return card_use;
    }

    public void setCard_use(String card_use) {
        this.card_use = card_use;
    }

    public String getCard_used() {
        return card_used;
    }

    public void setCard_used(String card_used) {
        this.card_used = card_used;
    }

    public String getCard_total() {
        return card_total;
    }

    public void setCard_total(String card_total) {
        this.card_total = card_total;
    }

    public String getCard_usenum() {
        return card_usenum;
    }

    public void setCard_usenum(String card_usenum) {
        this.card_usenum = card_usenum;
    }

    public String getCard_usemax() {
        return card_usemax;
    }

    public void setCard_usemax(String card_usemax) {
        this.card_usemax = card_usemax;
    }

    public String getJudge() {
        return judge;
    }

    public void setJudge(String judge) {
        this.judge = judge;
    }
}
