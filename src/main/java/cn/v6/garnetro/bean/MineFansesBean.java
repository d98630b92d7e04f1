/*
 * Wraps one list of MineFansBean together with two String fields, p and totalpage; the list is
 * stored and returned by reference and all three start null.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class MineFansesBean implements Serializable {
    private String p;
    private List<MineFansBean> info;
    private String totalpage;

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public List<MineFansBean> getInfo() {
        return info;
    }

    public void setInfo(List<MineFansBean> info) {
        this.info = info;
    }

    public String getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(String totalpage) {
        this.totalpage = totalpage;
    }
}
