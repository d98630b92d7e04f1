/*
 * Holds width, height and showtype as ints, alongside url, title, id and eventpic strings, all
 * behind plain accessors.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class FloatInfoBean implements Serializable {
    /**
     * The int fields default to 0 when never set, so a width or height of 0 cannot be told apart
     * from a missing value. The string fields default to null instead.
     */
    private int width;
    private int height;
    private String url;
    private String title;
    private String id;
    /**
     * showtype is an int with no range check, so any value, including a negative one, is stored as
     * given.
     */
    private int showtype;
    private String eventpic;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getShowtype() {
        return showtype;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    public String getEventpic() {
        return eventpic;
    }

    public void setEventpic(String eventpic) {
        this.eventpic = eventpic;
    }
}
