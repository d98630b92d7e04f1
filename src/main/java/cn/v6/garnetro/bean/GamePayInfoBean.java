/*
 * Holds one record of plain values: a name and a memo, a list of amount strings, a price string
 * and a name string, and a list of string-to-string maps. Each getter and setter only reads or
 * writes its field, with no checks or defaults, so every field stays null until set.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class GamePayInfoBean implements Serializable {
    private String name;
    private String memo;
    /**
     * Amounts are kept as text, so callers parse them before any arithmetic. The setter stores the
     * given list by reference, so later changes to that list show through the getter.
     */
    private List<String> goldNum;
    private String goldPrice;
    private String goldName;
    /**
     * Each map pairs string keys with string values. The getter returns the same list instance
     * that was set.
     */
    private List<Map<String,String>> sidList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public List<String> getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(List<String> goldNum) {
        this.goldNum = goldNum;
    }

    public String getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(String goldPrice) {
        this.goldPrice = goldPrice;
    }

    public String getGoldName() {
        return goldName;
    }

    public void setGoldName(String goldName) {
        this.goldName = goldName;
    }

    public List<Map<String,String>> getSidList() {
        return sidList;
    }

    public void setSidList(List<Map<String,String>> sidList) {
        this.sidList = sidList;
    }
}
