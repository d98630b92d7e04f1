/*
 * Parsed content of PayInfoEngine's amount-list reply: one list of PaySelectBean per carrier gate,
 * with the field names serving as the JSON keys the parser matches.
 */
package cn.v6.garnetro.v6recharge.bean;

import java.io.Serializable;
import java.util.List;

public class WrapPaySelect implements Serializable {
    private List<PaySelectBean> yeepayszx;
    private List<PaySelectBean> yeepayunicom;

    public List<PaySelectBean> getYeepayszx() {
        return yeepayszx;
    }

    public void setYeepayszx(List<PaySelectBean> yeepayszx) {
        this.yeepayszx = yeepayszx;
    }

    public List<PaySelectBean> getYeepayunicom() {
        return yeepayunicom;
    }

    public void setYeepayunicom(List<PaySelectBean> yeepayunicom) {
        this.yeepayunicom = yeepayunicom;
    }
}
