/*
 * Represents one chat message with sender, content and send-state fields, and orders messages by
 * their tm string read as a long. Sorting a list of these with Collections.sort puts smaller tm
 * values first. Because that sort is stable, messages with equal tm keep their prior order.
 * sendTm, mid and the other fields play no part in the ordering.
 */
package cn.v6.garnetro.bean.im;

import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import java.io.Serializable;

public class ImMessageChatBean implements Serializable, Comparable<ImMessageChatBean> {
    private String tm;
    private String alias;
    private long uid;
    private String cmid;
    private int sendStatus;
    private int type;
    private long sendTm;
    private String msg;
    private String pic;
    private String voice;
    private int second;
    private long mid;
    private String picuser;
    private String originalPicUrl;
    /**
     * playing is a plain flag with no link to voice or second in this class; it changes only
     * through setPlaying.
     */
    private boolean playing;

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getCmid() {
        return cmid;
    }

    public void setCmid(String cmid) {
        this.cmid = cmid;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSendTm() {
        return sendTm;
    }

    public void setSendTm(long sendTm) {
        this.sendTm = sendTm;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public String getPicuser() {
        return picuser;
    }

    public void setPicuser(String picuser) {
        this.picuser = picuser;
    }

    public String getOriginalPicUrl() {
        return originalPicUrl;
    }

    public void setOriginalPicUrl(String originalPicUrl) {
        this.originalPicUrl = originalPicUrl;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Oldest message first, by tm.
     */
    @Override
    public int compareTo(ImMessageChatBean another) {
        // Both tm values go through SafeNumberSwitchUtils.switchLongValue, so the ordering is
        // numeric, not textual. A null another throws NullPointerException when its tm is read.
        long mine = SafeNumberSwitchUtils.switchLongValue(tm);
        long other = SafeNumberSwitchUtils.switchLongValue(another.tm);
        // Compares explicitly instead of returning mine - other, whose long difference could
        // change sign when cast to int. For tm "100" against "250" the result is -1.
        return mine < other ? -1 : (mine == other ? 0 : 1);
    }
}
