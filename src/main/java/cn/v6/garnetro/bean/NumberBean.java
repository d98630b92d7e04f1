package cn.v6.garnetro.bean;

import java.io.Serializable;

/**
 * One entry of the gift number list: the count, its text and an optional picture. Sorts by count.
 */
public class NumberBean implements Serializable, Comparable<NumberBean> {
    private int number;
    private String picUrl;
    private String desc;

    public NumberBean(int number, String desc) {
        this.number = number;
        this.desc = desc;
    }

    public int getNumber() {
        return number;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public int compareTo(NumberBean another) {
        return number < another.number ? -1 : (number == another.number ? 0 : 1);
    }
}
