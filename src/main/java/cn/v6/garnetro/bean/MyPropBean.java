/*
 * Wraps a single String, id, which reads null until set.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class MyPropBean implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
