/*
 * Serializable holder pairing an h5Url string with a gid string, field for field the same as
 * PrankInitBean.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class PrankShowBean implements Serializable {
    private String h5Url;
    private String gid;

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }
}
