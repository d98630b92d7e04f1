/*
 * Holds a set of setting strings plus two lists of PowerArrBean entries, maPowerArr and
 * vpPowerArr, which share one element type. Each PowerArrBean pairs a power_id with a switch
 * value, and the Gson @SerializedName annotation maps the JSON key switch onto the field switchX.
 * All values go in and out through plain accessors with no checks.
 */
package cn.v6.garnetro.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChannelSettingBean implements Serializable {
    /**
     * These are two separate lists with the same element type, and nothing ties an entry in one to
     * an entry in the other.
     */
    private List<PowerArrBean> maPowerArr;
    private List<PowerArrBean> vpPowerArr;
    /**
     * isPassword and is_summoned are strings, not booleans, so callers must test their text, and a
     * null value means the field was never set.
     */
    private String isPassword;
    private String cover;
    private String title;
    private String visitpass;
    private String intro;
    private String mic_mode;
    private String password;
    private String visitor_driving;
    private String is_summoned;

    public List<PowerArrBean> getMaPowerArr() {
        return maPowerArr;
    }

    public void setMaPowerArr(List<PowerArrBean> maPowerArr) {
        this.maPowerArr = maPowerArr;
    }

    public List<PowerArrBean> getVpPowerArr() {
        return vpPowerArr;
    }

    public void setVpPowerArr(List<PowerArrBean> vpPowerArr) {
        this.vpPowerArr = vpPowerArr;
    }

    public String getIsPassword() {
        return isPassword;
    }

    public void setIsPassword(String isPassword) {
        this.isPassword = isPassword;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVisitpass() {
        return visitpass;
    }

    public void setVisitpass(String visitpass) {
        this.visitpass = visitpass;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getMic_mode() {
        return mic_mode;
    }

    public void setMic_mode(String mic_mode) {
        this.mic_mode = mic_mode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVisitor_driving() {
        return visitor_driving;
    }

    public void setVisitor_driving(String visitor_driving) {
        this.visitor_driving = visitor_driving;
    }

    public String getIs_summoned() {
        return is_summoned;
    }

    public void setIs_summoned(String is_summoned) {
        this.is_summoned = is_summoned;
    }

    public static class PowerArrBean implements Serializable {
        private String power_id;
        /**
         * switch is a reserved word in Java and cannot name a field, so the field is called
         * switchX and this annotation makes Gson read and write it under the key switch. Without
         * the annotation, Gson would use the key switchX instead.
         */
        @SerializedName("switch")
        private String switchX;

        public String getPower_id() {
            return power_id;
        }

        public void setPower_id(String power_id) {
            this.power_id = power_id;
        }

        public String getSwitchX() {
            return switchX;
        }

        public void setSwitchX(String switchX) {
            this.switchX = switchX;
        }
    }
}
