/*
 * Serializable record of four string fields, name, isGuildRoom, orderCount and pic, each stored
 * and returned as given with no parsing or checks.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class VoiceBean implements Serializable {
    private String name;
    /**
     * isGuildRoom and orderCount are kept as strings, not boolean or int, so callers parse them
     * and must allow for null.
     */
    private String isGuildRoom;
    private String orderCount;
    private String pic;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsGuildRoom() {
        return isGuildRoom;
    }

    public void setIsGuildRoom(String isGuildRoom) {
        this.isGuildRoom = isGuildRoom;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
