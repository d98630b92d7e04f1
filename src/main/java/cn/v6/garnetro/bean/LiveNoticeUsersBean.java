/*
 * Holds a list of LiveNoticeUserBean entries together with two string fields, p and allcount.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class LiveNoticeUsersBean implements Serializable {
    private String p;
    /**
     * allcount is a string, not a number, so comparing it with the list size needs parsing and a
     * null check.
     */
    private String allcount;
    private List<LiveNoticeUserBean> list;

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getAllcount() {
        return allcount;
    }

    public void setAllcount(String allcount) {
        this.allcount = allcount;
    }

    public List<LiveNoticeUserBean> getList() {
        return list;
    }

    public void setList(List<LiveNoticeUserBean> list) {
        this.list = list;
    }
}
