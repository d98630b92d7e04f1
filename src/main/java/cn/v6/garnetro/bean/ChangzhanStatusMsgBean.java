/*
 * One entry of the msg list in ChangzhanStatusBean, made of three strings (title, value and
 * atline) that are stored and returned as given, with no parsing or checks.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class ChangzhanStatusMsgBean implements Serializable {
    private String title;
    private String value;
    private String atline;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAtline() {
        return atline;
    }

    public void setAtline(String atline) {
        this.atline = atline;
    }
}
