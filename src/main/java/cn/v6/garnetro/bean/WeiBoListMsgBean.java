/*
 * Serializable list entry that pairs a WeiBoDetailsBean with its own identifiers and counters, and
 * can point to another WeiBoListMsgBean through forWardBean. It implements Comparable so
 * collections of entries can be sorted by tm, which compareTo turns into a long through
 * SafeNumberSwitchUtils. The two boolean flags, playingAudio and playerLoding, are plain mutable
 * state that callers set and read.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import java.io.Serializable;

public class WeiBoListMsgBean implements Serializable, Comparable<WeiBoListMsgBean> {
    private String id;
    private WeiBoDetailsBean msgBean;
    private String type;
    private boolean playingAudio;
    private boolean playerLoding;
    /**
     * Self-referencing field: the nested entry can carry its own forWardBean, so code walking the
     * chain must stop at null.
     */
    private WeiBoListMsgBean forWardBean;
    private String commnum;
    private String forwardnum;
    /**
     * Stored as text; compareTo is the only place in this class that turns it into a number.
     */
    private String tm;
    private String uid;
    private String rid;
    private String alias;
    private String userpic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public WeiBoDetailsBean getMsgBean() {
        return msgBean;
    }

    public void setMsgBean(WeiBoDetailsBean msgBean) {
        this.msgBean = msgBean;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isPlayingAudio() {
        return playingAudio;
    }

    public void setPlayingAudio(boolean playingAudio) {
        this.playingAudio = playingAudio;
    }

    public boolean isPlayerLoding() {
        return playerLoding;
    }

    public void setPlayerLoding(boolean playerLoding) {
        this.playerLoding = playerLoding;
    }

    public WeiBoListMsgBean getForWardBean() {
        return forWardBean;
    }

    public void setForWardBean(WeiBoListMsgBean forWardBean) {
        this.forWardBean = forWardBean;
    }

    public String getCommnum() {
        return commnum;
    }

    public void setCommnum(String commnum) {
        this.commnum = commnum;
    }

    public String getForwardnum() {
        return forwardnum;
    }

    public void setForwardnum(String forwardnum) {
        this.forwardnum = forwardnum;
    }

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    /**
     * The newest post first, by tm.
     */
    @Override
    public int compareTo(WeiBoListMsgBean another) {
        // Ordering uses the long values returned by SafeNumberSwitchUtils.switchLongValue, not the
        // text of tm.
        long mine = SafeNumberSwitchUtils.switchLongValue(tm);
        // another must be non-null; a null argument throws NullPointerException as soon as its tm
        // is read.
        long other = SafeNumberSwitchUtils.switchLongValue(another.tm);
        // The reversed result gives descending order: mine 200 and other 100 return -1, so this
        // entry sorts first; equal values return 0, which sorted sets treat as duplicates even for
        // distinct entries.
        return mine > other ? -1 : (mine == other ? 0 : 1);
    }
}
