/*
 * Serializable holder of three strings, pid, num and title; num stays text, so callers must parse
 * it before any arithmetic.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class ProvinceNumBean implements Serializable {
    private String pid;
    private String num;
    private String title;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
