/*
 * Holds uid, name, headPic, charm and rank strings for one entry, filled mostly through a
 * four-argument constructor and then read or changed through plain accessors.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class CharmRankBean implements Serializable {
    private String uid;
    private String name;
    private String headPic;
    private String charm;
    private String rank;

    /**
     * Arguments arrive as uid, headPic, name, charm, which is not the order the fields are
     * declared in. rank is not set here and stays null until setRank is called. No no-argument
     * constructor is declared.
     */
    public CharmRankBean(String uid, String headPic, String name, String charm) {
        this.uid = uid;
        this.headPic = headPic;
        this.name = name;
        this.charm = charm;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getCharm() {
        return charm;
    }

    public void setCharm(String charm) {
        this.charm = charm;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}
