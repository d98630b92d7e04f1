/*
 * Holds price, ovalue, item and itemName strings behind plain accessors.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class CrystalInfo implements Serializable {
    /**
     * price is a string, so a value such as "100" must be parsed before use in sums, and that
     * parse fails on a null or non-numeric price.
     */
    private String price;
    private String ovalue;
    private String item;
    private String itemName;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOvalue() {
        return ovalue;
    }

    public void setOvalue(String ovalue) {
        this.ovalue = ovalue;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
