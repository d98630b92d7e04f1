/*
 * Wraps a single list of AirTicketBean elements. The getter returns the stored list itself, and it
 * is null until setList is called.
 */
package cn.v6.garnetro.bean.radio;

import java.io.Serializable;
import java.util.List;

public class RoomAirTicketBean implements Serializable {
    private List<AirTicketBean> list;

    public List<AirTicketBean> getList() {
        return list;
    }

    public void setList(List<AirTicketBean> list) {
        this.list = list;
    }

    public static class AirTicketBean implements Serializable {
    }
}
