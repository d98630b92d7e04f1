/*
 * Serializable pair of a boolean able, false by default, and a String flag.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class VoteableBean implements Serializable {
    private boolean able;
    private String flag;

    /**
     * This boolean getter uses the get prefix, so the accessor to call is getAble.
     */
    public boolean getAble() {
        return able;
    }

    public void setAble(boolean able) {
        this.able = able;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
