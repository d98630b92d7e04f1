/*
 * Serializable holder of the gt and challenge strings; PassportLoginEngine fills one from the
 * pre-login reply only when that reply's type is 1.
 */
package cn.v6.garnetro.login.beans;

import java.io.Serializable;

public class GtParamsBean implements Serializable {
    private String gt;
    private String challenge;

    public String getGt() {
        return gt;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }
}
