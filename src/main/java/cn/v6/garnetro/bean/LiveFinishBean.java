/*
 * Holds the four String values described by its field comment, with plain accessors. Counts such
 * as fnum stay as text and must be parsed by callers.
 */
package cn.v6.garnetro.bean;

public class LiveFinishBean {

    /**
     * livetm : 直播时长
     * wealth : 新获得钻石数量
     * fnum : 新增粉丝数量
     * pospic : 新获得的勋章
     */
    private String livetm;
    private String wealth;
    private String fnum;
    private String pospic;

    public String getLivetm() {
        return livetm;
    }

    public void setLivetm(String livetm) {
        this.livetm = livetm;
    }

    public String getWealth() {
        return wealth;
    }

    public void setWealth(String wealth) {
        this.wealth = wealth;
    }

    public String getFnum() {
        return fnum;
    }

    public void setFnum(String fnum) {
        this.fnum = fnum;
    }

    public String getPospic() {
        return pospic;
    }

    /**
     * Unlike the three other setters, setPospic returns the same bean, so it can start a chain
     * such as bean.setPospic(p).getLivetm().
     */
    public LiveFinishBean setPospic(String pospic) {
        this.pospic = pospic;
        return this;
    }
}
