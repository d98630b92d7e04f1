/*
 * Holds thirteen independent string settings, from gps to deleteUser, each with its own getter and
 * setter. No field depends on another and none has a default, so every setting reads as null until
 * assigned.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class ConfigureInfoBean implements Serializable {
    /**
     * Values that look like switches are still strings. Code that tests one must compare text,
     * putting the literal on the calling side of equals to avoid a NullPointerException when the
     * field is null.
     */
    private String gps;
    private String livesize;
    private String banzou;
    private String game;
    private String gameuser;
    /**
     * linkmic and linkusermic are separate fields with separate accessors, so setting one does not
     * change the other.
     */
    private String linkmic;
    private String linkusermic;
    /**
     * h5flag keeps raw text, as voiceflag does, and nothing here turns either into a boolean.
     */
    private String h5flag;
    private String yl;
    private String voiceflag;
    private String minivideo;
    private String ch;
    /**
     * deleteUser is a plain string like the rest, and setting it performs no action by itself.
     */
    private String deleteUser;

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getLivesize() {
        return livesize;
    }

    public void setLivesize(String livesize) {
        this.livesize = livesize;
    }

    public String getBanzou() {
        return banzou;
    }

    public void setBanzou(String banzou) {
        this.banzou = banzou;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public String getGameuser() {
        return gameuser;
    }

    public void setGameuser(String gameuser) {
        this.gameuser = gameuser;
    }

    public String getLinkmic() {
        return linkmic;
    }

    public void setLinkmic(String linkmic) {
        this.linkmic = linkmic;
    }

    public String getLinkusermic() {
        return linkusermic;
    }

    public void setLinkusermic(String linkusermic) {
        this.linkusermic = linkusermic;
    }

    public String getH5flag() {
        return h5flag;
    }

    public void setH5flag(String h5flag) {
        this.h5flag = h5flag;
    }

    public String getYl() {
        return yl;
    }

    public void setYl(String yl) {
        this.yl = yl;
    }

    public String getVoiceflag() {
        return voiceflag;
    }

    public void setVoiceflag(String voiceflag) {
        this.voiceflag = voiceflag;
    }

    public String getMinivideo() {
        return minivideo;
    }

    public void setMinivideo(String minivideo) {
        this.minivideo = minivideo;
    }

    public String getCh() {
        return ch;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public String getDeleteUser() {
        return deleteUser;
    }

    public void setDeleteUser(String deleteUser) {
        this.deleteUser = deleteUser;
    }
}
