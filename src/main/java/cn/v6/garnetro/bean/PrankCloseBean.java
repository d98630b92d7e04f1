/*
 * Serializable holder for a single gid string, read and written through its getter and setter.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class PrankCloseBean implements Serializable {
    private String gid;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }
}
