/*
 * Holds eventRoom and eventOpen as strings. The class does not interpret eventOpen as a flag, so
 * callers must compare its text themselves.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class CheckpointStatusBean implements Serializable {
    private String eventRoom;
    private String eventOpen;

    public String getEventRoom() {
        return eventRoom;
    }

    public void setEventRoom(String eventRoom) {
        this.eventRoom = eventRoom;
    }

    public String getEventOpen() {
        return eventOpen;
    }

    public void setEventOpen(String eventOpen) {
        this.eventOpen = eventOpen;
    }
}
