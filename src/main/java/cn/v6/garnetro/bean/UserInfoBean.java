/*
 * Serializable record of flat string, int and boolean fields, five nested types and two lists, all
 * exposed through plain getters and setters. The nested objects coupling, master, my_game and
 * channel are separate references that stay null until their setters run, so readers must
 * null-check each one before reaching inside. Neither list is copied on set or get, and no field
 * is derived from another.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.UserLabelBean;
import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; changing fields
 * or methods changes it, and copies serialized earlier then fail to deserialize with
 * InvalidClassException.
 */
public class UserInfoBean implements Serializable {
    private String uid;
    private String uname;
    private String alias;
    /**
     * Primitive int that reads 0 when unset; no range is checked, so any int is accepted, and the
     * same holds for speakState.
     */
    private int userIdentity;
    private CouplingBean coupling;
    private String userpic;
    private List<MasterBadgeBean> master_badge;
    /**
     * Elements are UserLabelBean from the imported v6library package; serializing this bean also
     * serializes each element, so that type must be Serializable for writeObject to succeed.
     */
    private List<UserLabelBean> label;
    private String sex;
    private String userMood;
    /**
     * A string rather than a boolean, so callers decide which text values count and must allow for
     * null.
     */
    private String isfollow;
    private MasterBean master;
    private My_gameBean my_game;
    private ChannelBean channel;
    private String avatar_border;
    /**
     * A plain string kept apart from channel; setting one never updates the other, so the two can
     * disagree.
     */
    private String channelId;
    /**
     * ruid, urid and uid are three separate strings, and nothing here ties them together or checks
     * them against each other.
     */
    private String ruid;
    /**
     * Primitive boolean, false until setMic1User runs, so unset and an explicit false look the
     * same.
     */
    private boolean mic1User;
    private int speakState;
    private String urid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(int userIdentity) {
        this.userIdentity = userIdentity;
    }

    /**
     * Returns the stored reference, so changes made to the returned CouplingBean alter this bean
     * too; null when unset.
     */
    public CouplingBean getCoupling() {
        return coupling;
    }

    public void setCoupling(CouplingBean coupling) {
        this.coupling = coupling;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public List<MasterBadgeBean> getMaster_badge() {
        return master_badge;
    }

    public void setMaster_badge(List<MasterBadgeBean> master_badge) {
        this.master_badge = master_badge;
    }

    /**
     * Returns the live list, not a copy, so removing an element through it removes it from the
     * bean.
     */
    public List<UserLabelBean> getLabel() {
        return label;
    }

    public void setLabel(List<UserLabelBean> label) {
        this.label = label;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserMood() {
        return userMood;
    }

    public void setUserMood(String userMood) {
        this.userMood = userMood;
    }

    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }

    public MasterBean getMaster() {
        return master;
    }

    public void setMaster(MasterBean master) {
        this.master = master;
    }

    public My_gameBean getMy_game() {
        return my_game;
    }

    public void setMy_game(My_gameBean my_game) {
        this.my_game = my_game;
    }

    public ChannelBean getChannel() {
        return channel;
    }

    public void setChannel(ChannelBean channel) {
        this.channel = channel;
    }

    public String getAvatar_border() {
        return avatar_border;
    }

    public void setAvatar_border(String avatar_border) {
        this.avatar_border = avatar_border;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getRuid() {
        return ruid;
    }

    public void setRuid(String ruid) {
        this.ruid = ruid;
    }

    public boolean getMic1User() {
        return mic1User;
    }

    public void setMic1User(boolean mic1User) {
        this.mic1User = mic1User;
    }

    public int getSpeakState() {
        return speakState;
    }

    public void setSpeakState(int speakState) {
        this.speakState = speakState;
    }

    public String getUrid() {
        return urid;
    }

    public void setUrid(String urid) {
        this.urid = urid;
    }

    /**
     * Holds a single level_icon string; one instance per entry in master_badge.
     */
    public static class MasterBadgeBean implements Serializable {
        private String level_icon;

        public String getLevel_icon() {
            return level_icon;
        }

        public void setLevel_icon(String level_icon) {
            this.level_icon = level_icon;
        }
    }

    /**
     * Has its own uid and avatar_border, separate from the outer bean's fields of the same names;
     * setting one never changes the other.
     */
    public static class CouplingBean implements Serializable {
        private String uid;
        private String avatar_border;
        private String avatar;
        private String affection;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAvatar_border() {
            return avatar_border;
        }

        public void setAvatar_border(String avatar_border) {
            this.avatar_border = avatar_border;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAffection() {
            return affection;
        }

        public void setAffection(String affection) {
            this.affection = affection;
        }
    }

    /**
     * Same shape as CouplingBean but with rel_sort in place of affection; the two types are
     * unrelated and cannot stand in for each other.
     */
    public static class MasterBean implements Serializable {
        private String uid;
        private String avatar_border;
        /**
         * If it holds numbers, comparing it as text puts "10" before "9", so parse it first for
         * numeric order.
         */
        private String rel_sort;
        private String avatar;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAvatar_border() {
            return avatar_border;
        }

        public void setAvatar_border(String avatar_border) {
            this.avatar_border = avatar_border;
        }

        public String getRel_sort() {
            return rel_sort;
        }

        public void setRel_sort(String rel_sort) {
            this.rel_sort = rel_sort;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    public static class My_gameBean implements Serializable {
        private String id;
        private String alias;
        private String icon;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Four strings with no validation; power is kept as text, so callers must parse it before any
     * numeric comparison and handle null.
     */
    public static class ChannelBean implements Serializable {
        private String crid;
        private String spic;
        private String title;
        private String power;

        public String getCrid() {
            return crid;
        }

        public void setCrid(String crid) {
            this.crid = crid;
        }

        public String getSpic() {
            return spic;
        }

        public void setSpic(String spic) {
            this.spic = spic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }
    }
}
