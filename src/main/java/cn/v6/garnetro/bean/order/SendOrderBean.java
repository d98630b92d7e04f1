/*
 * Serializable holder of eight strings (intro, num, skillId, sex, timbre, type, rid and tuid),
 * each with a plain getter and setter and no checks or defaults, so unset values stay null.
 */
package cn.v6.garnetro.bean.order;

import java.io.Serializable;

public class SendOrderBean implements Serializable {
    private String intro;
    /**
     * Kept as text, and no parsing or range check happens here, so a caller needing a count must
     * convert it and handle null or non-numeric input.
     */
    private String num;
    private String skillId;
    private String sex;
    private String timbre;
    private String type;
    private String rid;
    private String tuid;

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTimbre() {
        return timbre;
    }

    public void setTimbre(String timbre) {
        this.timbre = timbre;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getTuid() {
        return tuid;
    }

    public void setTuid(String tuid) {
        this.tuid = tuid;
    }
}
