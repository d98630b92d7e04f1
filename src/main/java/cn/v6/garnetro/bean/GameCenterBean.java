/*
 * Adds six strings, gameType, packagename, apkurl, gid, action and classname, to the fields
 * inherited from RoomMoreGameBean, with plain accessors and no logic of its own.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

/**
 * A game of the game center: a room game (RoomMoreGameBean) plus the app package it may open.
 */
public class GameCenterBean extends RoomMoreGameBean implements Serializable {
    private String gameType;
    /**
     * packagename, action and classname are stored as separate strings. This class neither builds
     * nor checks anything from them, so callers must combine and validate them themselves.
     */
    private String packagename;
    private String apkurl;
    private String gid;
    private String action;
    private String classname;

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getApkurl() {
        return apkurl;
    }

    public void setApkurl(String apkurl) {
        this.apkurl = apkurl;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }
}
