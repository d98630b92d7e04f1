/*
 * Serializable holder of id and eventpic strings plus a hide flag.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class BottomInfoBean implements Serializable {
    private String id;
    private boolean hide;
    private String eventpic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isHide() {
        return hide;
    }

    public String getEventpic() {
        return eventpic;
    }

    public void setEventpic(String eventpic) {
        this.eventpic = eventpic;
    }

    /**
     * Takes no argument and only sets the flag to true; hide starts false and nothing here clears
     * it.
     */
    public void setHide() {
        this.hide = true;
    }
}
