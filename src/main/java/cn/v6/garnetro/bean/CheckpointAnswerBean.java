/*
 * Carries four strings, card_use, card_usenum, card_total and user_answer, with plain getters and
 * setters and no checks.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class CheckpointAnswerBean implements Serializable {
    private String card_use;
    /**
     * Counts such as card_usenum and card_total are kept as strings, so the caller must parse them
     * before any arithmetic, and that parse fails on null or non-numeric text.
     */
    private String card_usenum;
    private String card_total;
    private String user_answer;

    public String getCard_use() {
        return card_use;
    }

    public void setCard_use(String card_use) {
        this.card_use = card_use;
    }

    public String getCard_usenum() {
        return card_usenum;
    }

    public void setCard_usenum(String card_usenum) {
        this.card_usenum = card_usenum;
    }

    public String getCard_total() {
        return card_total;
    }

    public void setCard_total(String card_total) {
        this.card_total = card_total;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }
}
