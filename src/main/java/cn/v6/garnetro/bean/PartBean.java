/*
 * Groups six lists of PartRankingBean, split by day, week and month for a gift set and a custom
 * set, and moves them through an Android Parcel. writeToParcel writes the lists in a fixed order,
 * and the Parcel constructor reads them back in that same order. PartBeanCreator builds instances
 * from a Parcel through that constructor.
 */
package cn.v6.garnetro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PartBean implements Parcelable {

    private List<PartRankingBean> dayGift;
    private List<PartRankingBean> weekGift;
    private List<PartRankingBean> monthGift;
    private List<PartRankingBean> dayCustom;
    private List<PartRankingBean> weekCustom;
    private List<PartRankingBean> monthCustom;

    /**
     * The empty constructor leaves all six lists null, for code that fills the bean through its
     * setters.
     */
    public PartBean() {
    }

    public List<PartRankingBean> getDayGift() {
        return dayGift;
    }

    public void setDayGift(List<PartRankingBean> dayGift) {
        this.dayGift = dayGift;
    }

    public List<PartRankingBean> getWeekGift() {
        return weekGift;
    }

    public void setWeekGift(List<PartRankingBean> weekGift) {
        this.weekGift = weekGift;
    }

    public List<PartRankingBean> getMonthGift() {
        return monthGift;
    }

    public void setMonthGift(List<PartRankingBean> monthGift) {
        this.monthGift = monthGift;
    }

    public List<PartRankingBean> getDayCustom() {
        return dayCustom;
    }

    public void setDayCustom(List<PartRankingBean> dayCustom) {
        this.dayCustom = dayCustom;
    }

    public List<PartRankingBean> getWeekCustom() {
        return weekCustom;
    }

    public void setWeekCustom(List<PartRankingBean> weekCustom) {
        this.weekCustom = weekCustom;
    }

    public List<PartRankingBean> getMonthCustom() {
        return monthCustom;
    }

    public void setMonthCustom(List<PartRankingBean> monthCustom) {
        this.monthCustom = monthCustom;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in PartBean(Parcel) exactly: dayGift, weekGift,
        // monthGift, then the three custom lists. Swapping two writes without swapping the reads
        // would put, for example, week data into dayGift. A null list is written as a marker and
        // read back as null, so unset lists survive the round trip.
        dest.writeTypedList(this.dayGift);
        dest.writeTypedList(this.weekGift);
        dest.writeTypedList(this.monthGift);
        dest.writeTypedList(this.dayCustom);
        dest.writeTypedList(this.weekCustom);
        dest.writeTypedList(this.monthCustom);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads each list with PartRankingBean.CREATOR, so every element goes through
     * PartRankingBean's own Parcel constructor. The constructor is protected, which lets
     * PartBeanCreator in this package call it.
     */
    protected PartBean(Parcel in) {
        this.dayGift = in.createTypedArrayList(PartRankingBean.CREATOR);
        this.weekGift = in.createTypedArrayList(PartRankingBean.CREATOR);
        this.monthGift = in.createTypedArrayList(PartRankingBean.CREATOR);
        this.dayCustom = in.createTypedArrayList(PartRankingBean.CREATOR);
        this.weekCustom = in.createTypedArrayList(PartRankingBean.CREATOR);
        this.monthCustom = in.createTypedArrayList(PartRankingBean.CREATOR);
    }

    /**
     * Android looks up this static CREATOR field to rebuild PartBean objects, and arrays of them,
     * from a Parcel.
     */
    public static final Creator<PartBean> CREATOR = new PartBeanCreator();
}
