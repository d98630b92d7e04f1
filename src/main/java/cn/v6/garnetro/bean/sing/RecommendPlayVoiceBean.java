/*
 * Holds one flat record for a voice item together with its author's profile and a linked room. The
 * fields are audio, uid, avatar, alias, duration, price, level and sex strings, a list of
 * UserLabelBean labels, room_alias, room_uid and room_rid, a skill_title, and a voicePlay flag.
 * Every field has a plain getter and setter with no checks or conversions.
 */
package cn.v6.garnetro.bean.sing;

import cn.v6.garnetro.v6library.bean.UserLabelBean;
import java.io.Serializable;
import java.util.List;

public class RecommendPlayVoiceBean implements Serializable {
    private String audio;
    private String uid;
    private String avatar;
    private String alias;
    private String duration;
    /**
     * price and level are strings. Parse them before any arithmetic or comparison, since
     * "100".compareTo("20") is negative although 100 is greater.
     */
    private String price;
    private String offline_tm;
    private String car_name;
    private String level;
    /**
     * Returned by reference and null until set. Serializing this bean writes the labels too, so
     * the list and every UserLabelBean in it must be serializable at runtime.
     */
    private List<UserLabelBean> labels;
    private String sex;
    /**
     * room_alias, room_uid and room_rid are separate fields, and setting one does not fill the
     * others.
     */
    private String room_alias;
    private String room_uid;
    private String skill_title;
    /**
     * Primitive, so it starts false and is never null. Only setVoicePlay changes it.
     */
    private boolean voicePlay;
    /**
     * lastTime has no link to duration or offline_tm in this class. It holds only what setLastTime
     * stored.
     */
    private String lastTime;
    private String room_rid;
    private String sid;

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOffline_tm() {
        return offline_tm;
    }

    public void setOffline_tm(String offline_tm) {
        this.offline_tm = offline_tm;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public List<UserLabelBean> getLabels() {
        return labels;
    }

    public void setLabels(List<UserLabelBean> labels) {
        this.labels = labels;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getRoom_alias() {
        return room_alias;
    }

    public void setRoom_alias(String room_alias) {
        this.room_alias = room_alias;
    }

    public String getRoom_uid() {
        return room_uid;
    }

    public void setRoom_uid(String room_uid) {
        this.room_uid = room_uid;
    }

    public String getSkill_title() {
        return skill_title;
    }

    public void setSkill_title(String skill_title) {
        this.skill_title = skill_title;
    }

    public boolean isVoicePlay() {
        return voicePlay;
    }

    public void setVoicePlay(boolean voicePlay) {
        this.voicePlay = voicePlay;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getRoom_rid() {
        return room_rid;
    }

    public void setRoom_rid(String room_rid) {
        this.room_rid = room_rid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
