/*
 * Adds a boolean rank flag and three strings (content, message type and rank) to what MessageBean
 * provides, each behind plain accessors. The flag reads false and the strings null until set, and
 * nothing links rankFlag to rank.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class SysNotificationBean extends MessageBean implements Serializable {
    private boolean rankFlag;
    private String content;
    private String msgtype;
    private String rank;

    public boolean getRankFlag() {
        return rankFlag;
    }

    public void setRankFlag(boolean rankFlag) {
        this.rankFlag = rankFlag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}
