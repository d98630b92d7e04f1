/*
 * Holds a channel's settings as Strings, plus a ServiceInfo with a uid and alias, and derives one
 * boolean, isManagerMode, from mic_mode. The field is_sendticket is reachable through two accessor
 * pairs. getIs_sendticket and getIsCanAirTicket always return the same value, and a write through
 * either setter shows through both getters.
 */
package cn.v6.garnetro.bean;

public class ChannelInfoBean {

    /**
     * 签约状态 0表示正常，小于0表示封了一定时间，大于等于1表示已签约
     */
    private String isSeal;
    /**
     * 是否可开机票
     */
    private String is_sendticket;
    /**
     * The plain string fields from here on default to null and are never checked or converted by
     * this class.
     */
    private String fcid;

    /**
     * 语音or视频连线
     */
    private String crid;

    private String title;

    private String intro;

    private String cover;

    /**
     * Compared as text by isManagerMode, so only the exact string "2" counts; " 2" or "02" do not.
     */
    private String mic_mode;

    private ServiceInfo service_info;
    /**
     * 访客坐车标志  0：访客暂未坐车；1：访客已坐车
     */
    private String visitor_driving;
    /**
     * 协议签署地址
     */
    private String signing_url;
    //是否是公会房0:否 1：是
    private String is_team;

    private String is_summoned;
    public String getIs_sendticket() {
        return is_sendticket;
    }

    public void setIs_sendticket(String is_sendticket) {
        this.is_sendticket = is_sendticket;
    }

    public String getIsSeal() {
        return isSeal;
    }

    public void setIsSeal(String isSeal) {
        this.isSeal = isSeal;
    }

    /**
     * Alias getter for is_sendticket; it shares storage with getIs_sendticket.
     */
    public String getIsCanAirTicket() {
        return is_sendticket;
    }

    /**
     * Overwrites the same field as setIs_sendticket, so the last call of either one wins.
     */
    public void setIsCanAirTicket(String is_sendticket) {
        this.is_sendticket = is_sendticket;
    }

    public String getFcid() {
        return fcid;
    }

    public void setFcid(String fcid) {
        this.fcid = fcid;
    }

    public String getCrid() {
        return crid;
    }

    public void setCrid(String crid) {
        this.crid = crid;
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

    public String getMic_mode() {
        return mic_mode;
    }

    public void setMic_mode(String mic_mode) {
        this.mic_mode = mic_mode;
    }

    public String getVisitor_driving() {
        return visitor_driving;
    }

    public void setVisitor_driving(String visitor_driving) {
        this.visitor_driving = visitor_driving;
    }

    public ServiceInfo getService_info() {
        return service_info;
    }

    public void setService_info(ServiceInfo service_info) {
        this.service_info = service_info;
    }

    public String getSigning_url() {
        return signing_url;
    }

    public void setSigning_url(String signing_url) {
        this.signing_url = signing_url;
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

    /**  判断是否是管理模式 */
    public boolean isManagerMode(){
        // Calling equals on the literal keeps a null mic_mode from throwing: null gives false, "2"
        // gives true, and "1" gives false.
        if ("2".equals(mic_mode)){
            return true;
        }
        return false;
    }

    /**
     * Static nested type, so it can be created without an enclosing ChannelInfoBean; both its
     * fields are null until set.
     */
    public static class ServiceInfo {
        private String uid;
        private String alias;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }
    }
}
