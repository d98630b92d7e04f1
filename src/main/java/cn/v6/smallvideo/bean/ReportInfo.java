/*
 * Serializable pair of a type string and a title string, each with a plain getter and setter;
 * neither is checked or defaulted.
 */
package cn.v6.smallvideo.bean;

import java.io.Serializable;

public class ReportInfo implements Serializable {
    private String type;
    private String title;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
