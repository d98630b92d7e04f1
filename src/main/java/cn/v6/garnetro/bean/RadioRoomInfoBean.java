/*
 * Holds three independent text values, title, play intro and tips, behind plain getters and
 * setters; nothing checks or derives them, so each stays null until its setter runs.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class RadioRoomInfoBean implements Serializable {
    private String title;
    private String playIntro;
    private String tips;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlayIntro() {
        return playIntro;
    }

    public void setPlayIntro(String playIntro) {
        this.playIntro = playIntro;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
