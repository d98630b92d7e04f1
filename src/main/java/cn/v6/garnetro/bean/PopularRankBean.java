/*
 * Holds three Strings, rank, value and prev, with no parsing; comparing two rank values as text
 * puts "10" before "2", so parse them before ordering.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class PopularRankBean implements Serializable {
    private String rank;
    private String value;
    private String prev;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPrev() {
        return prev;
    }

    public void setPrev(String prev) {
        this.prev = prev;
    }
}
