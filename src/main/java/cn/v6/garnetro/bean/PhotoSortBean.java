/*
 * Pairs two Strings, sort and id, both null until set; as text, sort compares "10" before "9".
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class PhotoSortBean implements Serializable {
    private String sort;
    private String id;

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
