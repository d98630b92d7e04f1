/*
 * Flat serializable record with two numeric fields and seven strings, all written and read through
 * plain accessors. No field is derived from another, and unset strings read as null while the
 * numbers read as 0.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class SubLiveListBean implements Serializable {
    /**
     * The int status sits beside the string song_status; the two are set separately, and nothing
     * keeps them consistent.
     */
    private int status;
    private String song_status;
    private String id;
    private String mscName;
    private String mscFirst;
    private String salias;
    /**
     * Held as a long, so values beyond the int range fit; it reads 0 when unset, and this class
     * fixes no unit for it.
     */
    private long songTime;
    private String mid;
    private String uid;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSong_status() {
        return song_status;
    }

    public void setSong_status(String song_status) {
        this.song_status = song_status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMscName() {
        return mscName;
    }

    public void setMscName(String mscName) {
        this.mscName = mscName;
    }

    public String getMscFirst() {
        return mscFirst;
    }

    public void setMscFirst(String mscFirst) {
        this.mscFirst = mscFirst;
    }

    public String getSalias() {
        return salias;
    }

    public void setSalias(String salias) {
        this.salias = salias;
    }

    public long getSongTime() {
        return songTime;
    }

    public void setSongTime(long songTime) {
        this.songTime = songTime;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
