/*
 * Serializable holder of two strings, eventpic and type, with plain getters and setters; both read
 * as null until set.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class AppStartAdBean implements Serializable {
    private String eventpic;
    private String type;

    public String getEventpic() {
        return eventpic;
    }

    public void setEventpic(String eventpic) {
        this.eventpic = eventpic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
