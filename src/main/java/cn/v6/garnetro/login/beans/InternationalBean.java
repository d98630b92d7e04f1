/*
 * Serializable pair of a code and a title string, with plain getters and setters and no logic of
 * its own.
 */
package cn.v6.garnetro.login.beans;

import java.io.Serializable;

public class InternationalBean implements Serializable {
    private String code;
    private String title;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
