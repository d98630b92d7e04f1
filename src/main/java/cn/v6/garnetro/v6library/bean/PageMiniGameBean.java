/*
 * Holds one mini-game page entry as eight strings, each behind a plain getter and setter that
 * store and return the value unchanged. Nothing is validated or converted, so numeric-looking
 * values stay text and every field reads null until its setter runs. Implementing Serializable
 * lets the whole entry be written out and read back through Java serialization.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class PageMiniGameBean implements Serializable {
    private String unit;
    private String icon;
    private String id;
    private String num;
    /**
     * price is text like num, so a caller doing arithmetic must parse it and handle null or
     * non-numeric values.
     */
    private String price;
    private String title;
    private String type;
    private String uid;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
