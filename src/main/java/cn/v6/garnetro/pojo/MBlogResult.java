/*
 * Serializable holder of a single id string, set and read through its accessors.
 */
package cn.v6.garnetro.pojo;

import java.io.Serializable;

public class MBlogResult implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
