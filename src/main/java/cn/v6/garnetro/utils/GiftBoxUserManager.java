package cn.v6.garnetro.utils;

/**
 * Who the gift box sends to: the room's owner, the chosen target, and the target that was
 * chosen before the gift redirected it to the room owner (change user).
 */
public class GiftBoxUserManager {

    private String roomUid;
    private String roomAlias;
    private String targetUid;
    private String targetAlias;
    private String changeUid;
    private String changeAlias;

    public static GiftBoxUserManager newInstance() {
        return new GiftBoxUserManager();
    }

    public void setRoomUserInfo(String uid, String alias) {
        this.roomUid = uid;
        this.roomAlias = alias;
    }

    public void setTargetUserInfo(String uid, String alias) {
        this.targetUid = uid;
        this.targetAlias = alias;
    }

    public void setChangeUserInfo(String uid, String alias) {
        this.changeUid = uid;
        this.changeAlias = alias;
    }

    public String getRoomUid() {
        return roomUid;
    }

    public String getRoomAlias() {
        return roomAlias;
    }

    public String getTargetUid() {
        return targetUid;
    }

    public String getTargetAlias() {
        return targetAlias;
    }
}
