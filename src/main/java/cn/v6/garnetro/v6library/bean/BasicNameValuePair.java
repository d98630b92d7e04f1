/*
 * A serializable pair implementing NameValuePair. Name and value are set only in the constructor
 * because there are no setters, and either one may be null.
 */
package cn.v6.garnetro.v6library.bean;

import cn.v6.garnetro.NameValuePair;
import java.io.Serializable;

public class BasicNameValuePair implements NameValuePair, Serializable {
    private String name;
    private String value;

    public BasicNameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
