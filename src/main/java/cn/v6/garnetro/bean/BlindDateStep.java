/*
 * Serializable holder of one string, step, which reads as null until set.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class BlindDateStep implements Serializable {
    private String step;

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
