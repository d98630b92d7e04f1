/*
 * Holds a list of RadioBean entries alongside recid and pagename strings. All three start null and
 * are set independently.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class HallRadioBean implements Serializable {
    /**
     * For this bean to serialize with a non-empty list, each RadioBean element must itself be
     * serializable.
     */
    private List<RadioBean> list;
    private String recid;
    private String pagename;

    public List<RadioBean> getList() {
        return list;
    }

    public void setList(List<RadioBean> list) {
        this.list = list;
    }

    public String getRecid() {
        return recid;
    }

    public void setRecid(String recid) {
        this.recid = recid;
    }

    public String getPagename() {
        return pagename;
    }

    public void setPagename(String pagename) {
        this.pagename = pagename;
    }
}
