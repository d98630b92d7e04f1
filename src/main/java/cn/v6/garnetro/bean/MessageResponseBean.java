/*
 * Extends MessageBean with one extra String field, t, stored and returned as set and null by
 * default.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.MessageBean;
import java.io.Serializable;

public class MessageResponseBean extends MessageBean implements Serializable {
    private String t;

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }
}
