/*
 * Holds a name, a type string and an int rank. rank defaults to 0 when unset, while name and type
 * default to null.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class RoomUpgradeMsg implements Serializable {
    private String name;
    private String type;
    private int rank;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
