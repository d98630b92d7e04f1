/*
 * Describes a room and its owner in one object: alias, id, rid, wealthrank and grade as strings,
 * plus three nested beans for user options, channel info and summon info. The nested beans are
 * independent and any of them may be null, so a caller reading the channel title, for example,
 * must first check channel_info. Every value, including flags inside the nested beans, is a
 * string. Nothing here validates or derives any field.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class RoominfoBean implements Serializable {
    private String alias;
    /**
     * id and rid are separate fields, and nothing checks that they relate to each other.
     */
    private String id;
    private String rid;
    private UoptionBean uoption;
    /**
     * wealthrank and grade below are strings, so comparing them as text orders 10 before 9; parse
     * them to get numeric order.
     */
    private String wealthrank;
    private Channel_infoBean channel_info;
    private Summoned_infoBean summoned_info;
    private String grade;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public UoptionBean getUoption() {
        return uoption;
    }

    public void setUoption(UoptionBean uoption) {
        this.uoption = uoption;
    }

    public String getWealthrank() {
        return wealthrank;
    }

    public void setWealthrank(String wealthrank) {
        this.wealthrank = wealthrank;
    }

    public Channel_infoBean getChannel_info() {
        return channel_info;
    }

    public void setChannel_info(Channel_infoBean channel_info) {
        this.channel_info = channel_info;
    }

    public Summoned_infoBean getSummoned_info() {
        return summoned_info;
    }

    public void setSummoned_info(Summoned_infoBean summoned_info) {
        this.summoned_info = summoned_info;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * Holds the user option strings picuser, usertype and livetype. The types are text, so any
     * test on them is a string comparison.
     */
    public static class UoptionBean implements Serializable {
        private String picuser;
        private String usertype;
        private String livetype;

        public String getPicuser() {
            return picuser;
        }

        public void setPicuser(String picuser) {
            this.picuser = picuser;
        }

        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }

        public String getLivetype() {
            return livetype;
        }

        public void setLivetype(String livetype) {
            this.livetype = livetype;
        }
    }

    /**
     * Channel details in twelve string fields. The flag-like ones, isSeal, is_team, is_summoned,
     * visitor_driving and isCanAirTicket, are text, so a null value and any stored value are
     * separate cases that callers must handle.
     */
    public static class Channel_infoBean implements Serializable {
        private String crid;
        private String fcid;
        /**
         * mic_mode is stored as given; nothing limits it to known modes.
         */
        private String mic_mode;
        private String isSeal;
        /**
         * signing_url and cover are stored as given, with no URL check.
         */
        private String signing_url;
        private String title;
        private String intro;
        private String cover;
        private String is_team;
        /**
         * is_summoned sits here while the summon title lives in Summoned_infoBean. Nothing ties
         * the two together, so either can be set without the other.
         */
        private String is_summoned;
        private String visitor_driving;
        private String isCanAirTicket;

        public String getCrid() {
            return crid;
        }

        public void setCrid(String crid) {
            this.crid = crid;
        }

        public String getFcid() {
            return fcid;
        }

        public void setFcid(String fcid) {
            this.fcid = fcid;
        }

        public String getMic_mode() {
            return mic_mode;
        }

        public void setMic_mode(String mic_mode) {
            this.mic_mode = mic_mode;
        }

        public String getIsSeal() {
            return isSeal;
        }

        public void setIsSeal(String isSeal) {
            this.isSeal = isSeal;
        }

        public String getSigning_url() {
            return signing_url;
        }

        public void setSigning_url(String signing_url) {
            this.signing_url = signing_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getIs_team() {
            return is_team;
        }

        public void setIs_team(String is_team) {
            this.is_team = is_team;
        }

        public String getIs_summoned() {
            return is_summoned;
        }

        public void setIs_summoned(String is_summoned) {
            this.is_summoned = is_summoned;
        }

        public String getVisitor_driving() {
            return visitor_driving;
        }

        public void setVisitor_driving(String visitor_driving) {
            this.visitor_driving = visitor_driving;
        }

        public String getIsCanAirTicket() {
            return isCanAirTicket;
        }

        public void setIsCanAirTicket(String isCanAirTicket) {
            this.isCanAirTicket = isCanAirTicket;
        }
    }

    /**
     * Holds only a title; it must stay Serializable for a RoominfoBean with summoned_info set to
     * serialize.
     */
    public static class Summoned_infoBean implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
