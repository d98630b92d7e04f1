/*
 * Holds four strings, flvtitle, spredPic, allgetnum and pospic, with a getter and setter each and
 * no other logic.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class LiveinfoBean implements Serializable {
    private String flvtitle;
    private String spredPic;
    /**
     * allgetnum is kept as a string, so any arithmetic on it needs parsing by the caller.
     */
    private String allgetnum;
    private String pospic;

    public String getFlvtitle() {
        return flvtitle;
    }

    public void setFlvtitle(String flvtitle) {
        this.flvtitle = flvtitle;
    }

    public String getSpredPic() {
        return spredPic;
    }

    public void setSpredPic(String spredPic) {
        this.spredPic = spredPic;
    }

    public String getAllgetnum() {
        return allgetnum;
    }

    public void setAllgetnum(String allgetnum) {
        this.allgetnum = allgetnum;
    }

    public String getPospic() {
        return pospic;
    }

    public void setPospic(String pospic) {
        this.pospic = pospic;
    }
}
