/*
 * Serializable bean of four strings (sourcepath, picid, comNum, tid) with plain getters and
 * setters. It has no logic, so its values are only what a caller or deserializer sets.
 */
package cn.v6.garnetro.pojo;

import java.io.Serializable;

public class NetPic implements Serializable {
    private String sourcepath;
    private String picid;
    private String comNum;
    private String tid;

    public String getSourcepath() {
        return sourcepath;
    }

    public void setSourcepath(String sourcepath) {
        this.sourcepath = sourcepath;
    }

    public String getPicid() {
        return picid;
    }

    public void setPicid(String picid) {
        this.picid = picid;
    }

    public String getComNum() {
        return comNum;
    }

    public void setComNum(String comNum) {
        this.comNum = comNum;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
