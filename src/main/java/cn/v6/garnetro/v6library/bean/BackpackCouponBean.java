/*
 * A serializable coupon record of price, ctype and id, all kept as strings. price is not parsed
 * here, so any numeric use must convert it first, and each field is null until set.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class BackpackCouponBean implements Serializable {
    private String price;
    private String ctype;
    private String id;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
