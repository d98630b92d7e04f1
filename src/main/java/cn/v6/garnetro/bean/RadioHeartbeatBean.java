/*
 * Serializable holder of four strings, is_light, alias, picuser and seat, each null until set.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class RadioHeartbeatBean implements Serializable {
    /**
     * is_light is text, so a lit check must compare strings rather than test a boolean.
     */
    private String is_light;
    private String alias;
    private String picuser;
    private String seat;

    public String getIs_light() {
        return is_light;
    }

    public void setIs_light(String is_light) {
        this.is_light = is_light;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPicuser() {
        return picuser;
    }

    public void setPicuser(String picuser) {
        this.picuser = picuser;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }
}
