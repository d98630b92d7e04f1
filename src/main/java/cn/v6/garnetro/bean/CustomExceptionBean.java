/*
 * Holds three strings, e, tag and data, with plain accessors. It extends no exception type, so
 * despite its name it cannot be thrown.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class CustomExceptionBean implements Serializable {
    private String e;
    private String tag;
    private String data;

    public String getE() {
        return e;
    }

    public void setE(String e) {
        this.e = e;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
