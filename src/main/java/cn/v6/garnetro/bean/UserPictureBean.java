/*
 * Serializable holder for a single sourcepath string, null until setSourcepath is called.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class UserPictureBean implements Serializable {
    private String sourcepath;

    public String getSourcepath() {
        return sourcepath;
    }

    public void setSourcepath(String sourcepath) {
        this.sourcepath = sourcepath;
    }
}
