/*
 * Carries one interactive message as ten string fields with a getter and setter each; nothing is
 * parsed, checked or derived, so every field stays null until it is set.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so adding or removing a field changes the
 * computed id and breaks reading data that was serialized before the change.
 */
public class InteractiveMessageBean implements Serializable {
    /**
     * Values that read like counts or ids, such as num and uid, are kept as strings, so callers
     * must parse them and handle null or non-numeric text themselves.
     */
    private String type;
    private String pic;
    private String userpic;
    private String ualias;
    private String msg;
    private String num;
    private String tm;
    private String vid;
    private String bpic;
    private String uid;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getUalias() {
        return ualias;
    }

    public void setUalias(String ualias) {
        this.ualias = ualias;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getBpic() {
        return bpic;
    }

    public void setBpic(String bpic) {
        this.bpic = bpic;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
