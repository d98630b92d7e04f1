/*
 * Holds one skill entry as four strings and a game flag, with plain getters and setters and no
 * checks; it is Serializable so entries can go through Java serialization.
 */
package cn.v6.garnetro.bean.skill;

import java.io.Serializable;

public class ImSkillListBean implements Serializable {
    private String iconUrl;
    private String name;
    private String num;
    private String skillId;
    /**
     * Defaults to false, so it reads as false until setGame(true) is called.
     */
    private boolean game;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public boolean isGame() {
        return game;
    }

    public void setGame(boolean game) {
        this.game = game;
    }
}
