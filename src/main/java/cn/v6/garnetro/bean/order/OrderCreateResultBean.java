/*
 * Serializable holder of a single oid string with one getter and setter.
 */
package cn.v6.garnetro.bean.order;

import java.io.Serializable;

public class OrderCreateResultBean implements Serializable {
    private String oid;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }
}
