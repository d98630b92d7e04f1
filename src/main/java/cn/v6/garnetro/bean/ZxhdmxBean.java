/*
 * Holds one game record as plain data: identifiers, stage and message texts, counters kept as
 * strings, a long longTm, and two nested beans that name a room and a user by alias and uid. Every
 * accessor stores or returns its field unchanged, so nothing is parsed, checked or derived here.
 * The nested RoomInfoBean and UserInfoBean have the same two fields but are separate types and
 * cannot be assigned to each other.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class ZxhdmxBean implements Serializable {
    private String gameid;
    private RoomInfoBean roomInfo;
    /**
     * Inside this class the simple name UserInfoBean resolves to the nested
     * ZxhdmxBean.UserInfoBean, not the package-level UserInfoBean used by WrapRoomInfo, so the two
     * cannot be swapped.
     */
    private UserInfoBean userInfo;
    private String stage;
    private String subject;
    /**
     * longTm is the only numeric field and defaults to 0 when unset. rnum, unum and hasnext are
     * strings, so readers must parse them or compare them as text.
     */
    private long longTm;
    private String rnum;
    private String unum;
    private String hasnext;
    private String msg;
    /**
     * This uid belongs to the record itself and is separate from the uid inside roomInfo and
     * userInfo.
     */
    private String uid;
    private String stagestate;

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public RoomInfoBean getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public long getLongTm() {
        return longTm;
    }

    public void setLongTm(long longTm) {
        this.longTm = longTm;
    }

    public String getRnum() {
        return rnum;
    }

    public void setRnum(String rnum) {
        this.rnum = rnum;
    }

    public String getUnum() {
        return unum;
    }

    public void setUnum(String unum) {
        this.unum = unum;
    }

    public String getHasnext() {
        return hasnext;
    }

    public void setHasnext(String hasnext) {
        this.hasnext = hasnext;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getStagestate() {
        return stagestate;
    }

    public void setStagestate(String stagestate) {
        this.stagestate = stagestate;
    }

    public static class RoomInfoBean implements Serializable {
        private String alias;
        private String uid;

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    public static class UserInfoBean implements Serializable {
        private String alias;
        private String uid;

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
