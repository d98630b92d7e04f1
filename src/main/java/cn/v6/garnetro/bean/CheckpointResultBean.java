/*
 * Holds nine strings, status, reward, qid, right, coin, coin_avg, end, no and answer, each with a
 * getter and setter and no derived state.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class CheckpointResultBean implements Serializable {
    private String status;
    private String reward;
    private String qid;
    /**
     * right and answer are separate fields that this class never compares, so whoever reads the
     * result decides what they mean together.
     */
    private String right;
    private String coin;
    /**
     * coin_avg is stored as received and is not computed from coin here, so the two can disagree
     * if only one of them is set.
     */
    private String coin_avg;
    private String end;
    private String no;
    private String answer;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getCoin_avg() {
        return coin_avg;
    }

    public void setCoin_avg(String coin_avg) {
        this.coin_avg = coin_avg;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
