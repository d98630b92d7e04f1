/*
 * Holds four weekly lists of FansBean and a countdown string; each accessor stores or returns the
 * list reference as given, with no copying or null checks.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.FansBean;

import java.util.List;

public class RFanslistBean {
    private List<FansBean> fansListWeek;
    private List<FansBean> anchorListWeek;
    private List<FansBean> drivingCarListWeek;
    private List<FansBean> byCarListWeek;
    /**
     * Kept as a string; nothing here parses it or counts it down.
     */
    private String countdown;

    /**
     * Accessor names do not follow the field names. getFansList/setFansList use fansListWeek, and
     * getDrivingListWeek/setDrivingListWeek use drivingCarListWeek, so searching by field name
     * will not find these accessors.
     */
    public List<FansBean> getFansList() {
        return fansListWeek;
    }

    public void setFansList(List<FansBean> fansList) {
        this.fansListWeek = fansList;
    }

    public List<FansBean> getAnchorListWeek() {
        return anchorListWeek;
    }

    public void setAnchorListWeek(List<FansBean> anchorList) {
        this.anchorListWeek = anchorList;
    }

    public List<FansBean> getDrivingListWeek() {
        return drivingCarListWeek;
    }

    public void setDrivingListWeek(List<FansBean> drivingCarListWeek) {
        this.drivingCarListWeek = drivingCarListWeek;
    }

    public List<FansBean> getByCarListWeek() {
        return byCarListWeek;
    }

    public void setByCarListWeek(List<FansBean> byCarListWeek) {
        this.byCarListWeek = byCarListWeek;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public String getCountdown() {
        return countdown;
    }

}
