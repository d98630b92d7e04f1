/*
 * Holds a list of FollowUserBean entries in info, plus p and totalpage strings. getInfo returns
 * null until setInfo runs, and p and totalpage must be parsed before being compared as numbers.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class FollowUsersBean implements Serializable {
    private String p;
    private List<FollowUserBean> info;
    private String totalpage;

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public List<FollowUserBean> getInfo() {
        return info;
    }

    public void setInfo(List<FollowUserBean> info) {
        this.info = info;
    }

    public String getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(String totalpage) {
        this.totalpage = totalpage;
    }
}
