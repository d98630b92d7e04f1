/*
 * Holds a num string and a use_cards string with plain accessors. Both stay null until set, and no
 * link between them is enforced.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class CheckpointCardNumBean implements Serializable {
    private String num;
    private String use_cards;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUse_cards() {
        return use_cards;
    }

    public void setUse_cards(String use_cards) {
        this.use_cards = use_cards;
    }
}
