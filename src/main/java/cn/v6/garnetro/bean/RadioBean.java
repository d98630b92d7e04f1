/*
 * Describes one entry whose fields are mostly strings, with nested types for a sound list, user
 * info, room info and an McUser. Those types are defined as small public-field classes at the end
 * of the file. Accessors store and return values as given. mc_user has two accessor pairs,
 * getMcUser/setMcUser and getMc_user/setMc_user, and both pairs share that one field.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 电台実体类
 *
 */

public class RadioBean implements Serializable {

    /**
     * Fixed Java serialization version, checked when an instance is deserialized; it does not
     * change by itself when fields change.
     */
    private static final long serialVersionUID = 6651347607922362690L;

    /**
     * tplType, isGame, drivingCar and myCarRoom are all strings; nothing here parses them into
     * numbers or booleans.
     */
    private String tplType;
    private String isGame;
    private String drivingCar;
    private String myCarRoom;

    private String module;
    /**
     * 工会角标
     */
    private String badge;
    private String recid;
    private String uid;
    private String num;
    private String tags;
    private String typeId;
    private String typeTitle;

    /**
     * A list of the nested SoundList type, null until setSoundlist is called.
     */
    private List<SoundList> soundlist;

    private RadioUser userInfo;

    private RadioRoom roomInfo;

    private String rank;

    /**
     * totalNum and incarNum are strings, so any comparison or sum needs parsing by the caller.
     */
    private String totalNum;
    private String incarNum;

    /**
     * The field name keeps its underscore. Both getMcUser and getMc_user read it, and both setters
     * write it.
     */
    private McUser mc_user;


    public String getIsGame() {
        return isGame;
    }

    public void setIsGame(String isGame) {
        this.isGame = isGame;
    }

    public String getDrivingCar() {
        return drivingCar;
    }

    public void setDrivingCar(String drivingCar) {
        this.drivingCar = drivingCar;
    }

    public String getMyCarRoom() {
        return myCarRoom;
    }

    public void setMyCarRoom(String myCarRoom) {
        this.myCarRoom = myCarRoom;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getRecid() {
        return recid;
    }

    public void setRecid(String recid) {
        this.recid = recid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTplType() {
        return tplType;
    }

    public void setTplType(String tplType) {
        this.tplType = tplType;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    /**
     * Uses the same field as getMc_user below, so a value set through either pair is seen by the
     * other.
     */
    public McUser getMcUser() {
        return mc_user;
    }

    public void setMcUser(McUser mc_user) {
        this.mc_user = mc_user;
    }

    public RadioRoom getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RadioRoom roomInfo) {
        this.roomInfo = roomInfo;
    }

    public RadioUser getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(RadioUser userInfo) {
        this.userInfo = userInfo;
    }

    public List<SoundList> getSoundlist() {
        return soundlist;
    }

    public void setSoundlist(List<SoundList> soundlist) {
        this.soundlist = soundlist;
    }


    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getIncarNum() {
        return incarNum;
    }

    public void setIncarNum(String incarNum) {
        this.incarNum = incarNum;
    }

    public RadioBean.McUser getMc_user() {
        return mc_user;
    }

    public void setMc_user(RadioBean.McUser mc_user) {
        this.mc_user = mc_user;
    }

    /**
     * A static accessor that returns the fixed serialVersionUID constant above.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * The nested classes hold public fields with no accessors, so callers read and write those
     * fields directly.
     */
    public static class McUser {
        public String alias;
        public String picuser;
    }

    public static class SoundList {
        public String picuser;
        public String uid;
    }

    public static class RadioRoom {
        public String playIntro;
        public String title;
        public String title_alias;
    }

    public static class RadioUser {
        public String alias;
        /**
         * Each user can carry a list of HonorTagIconBean entries, each a pair of a title string
         * and an icon string.
         */
        public List<HonorTagIconBean> honor_tag_icon;
        public String picuser;
        public String pos_pic;
        public String rid;
    }

    /**
     * Declared static, so it can be created without a RadioBean instance.
     */
    public static class HonorTagIconBean {
        public String title;
        public String icon;
    }
}
