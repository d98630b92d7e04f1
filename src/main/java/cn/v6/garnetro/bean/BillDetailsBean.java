/*
 * Serializable holder of title, total, unit and url strings with plain getters and setters. total
 * is kept as text and unit separately, so any arithmetic or formatting is left to callers.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class BillDetailsBean implements Serializable {
    private String title;
    private String total;
    private String unit;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
