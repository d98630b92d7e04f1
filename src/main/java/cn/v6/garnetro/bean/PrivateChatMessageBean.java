/*
 * Collects one private conversation: the peer's uid, nickname, rid, avatar and wealth, the time of
 * the last receipt, and the list of messages. Messages are appended with addMessage and unread
 * ones are counted by getUnreadCount. readAllMessages marks every stored message read, after which
 * the count is zero.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.RoommsgBean;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PrivateChatMessageBean implements Serializable {
    private String uid;
    private String nickname;
    /**
     * Starts as an empty ArrayList so addMessage and the counters work before setMsgList; passing
     * null to setMsgList would make them throw NullPointerException.
     */
    private List<RoommsgBean> msgList = new ArrayList<>();
    private String rid;
    private String avatar;
    private long lastReceiveTm;
    private int wealth;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The messages of this conversation not yet marked read.
     */
    public int getUnreadCount() {
        // Walks the whole list on each call: with three messages of which one is read, the result
        // is 2.
        int count = 0;
        for (RoommsgBean msg : msgList) {
            if (!msg.isRead()) {
                count++;
            }
        }
        return count;
    }

    public void addMessage(RoommsgBean msg) {
        msgList.add(msg);
    }

    public void readAllMessages() {
        for (RoommsgBean msg : msgList) {
            msg.setRead(true);
        }
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Returns the live list, not a copy, so changes the caller makes show up in the counts.
     */
    public List<RoommsgBean> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<RoommsgBean> msgList) {
        this.msgList = msgList;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getLastReceiveTm() {
        return lastReceiveTm;
    }

    public void setLastReceiveTm(long lastReceiveTm) {
        this.lastReceiveTm = lastReceiveTm;
    }

    public int getWealth() {
        return wealth;
    }

    public void setWealth(int wealth) {
        this.wealth = wealth;
    }
}
