/*
 * Holds a single string named flag with a getter and setter and no other state.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class GuardListBean implements Serializable {
    private String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
