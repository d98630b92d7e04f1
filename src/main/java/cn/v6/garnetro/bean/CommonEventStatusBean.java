/*
 * Wraps a single voteMsg string, which starts null and changes only through setVoteMsg.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class CommonEventStatusBean implements Serializable {
    private String voteMsg;

    public String getVoteMsg() {
        return voteMsg;
    }

    public void setVoteMsg(String voteMsg) {
        this.voteMsg = voteMsg;
    }
}
