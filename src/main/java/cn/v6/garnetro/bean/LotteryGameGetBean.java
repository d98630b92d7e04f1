/*
 * Wraps a list of LotteryGameBean entries in a content field; the list is stored by reference and
 * is null until set.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class LotteryGameGetBean implements Serializable {
    private List<LotteryGameBean> content;

    public List<LotteryGameBean> getContent() {
        return content;
    }

    public void setContent(List<LotteryGameBean> content) {
        this.content = content;
    }
}
