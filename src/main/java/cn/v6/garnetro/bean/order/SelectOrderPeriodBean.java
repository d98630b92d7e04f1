/*
 * Serializable holder of a week label, a week id and a selection flag.
 */
package cn.v6.garnetro.bean.order;

import java.io.Serializable;

public class SelectOrderPeriodBean implements Serializable {
    private String week;
    private String weekId;
    /**
     * A primitive boolean defaults to false, so a fresh bean starts unselected and the flag can
     * never read as null.
     */
    private boolean select;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getWeekId() {
        return weekId;
    }

    public void setWeekId(String weekId) {
        this.weekId = weekId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
