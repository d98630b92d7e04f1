/*
 * Serializable pair of strings, a url and an image, each stored and returned unchanged through its
 * getter and setter; both start as null.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class VideoEventBean implements Serializable {
    private String url;
    private String image;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
