/*
 * Holds one room setting entry: an int tag, a drawable id, a name and a show flag.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class LiveRoomSettingBean implements Serializable {
    private int tag;
    private boolean show;
    private int drawableId;
    private String name;

    /**
     * Arguments come in the order tag, drawableId, name, show, which differs from the field order;
     * show is last, and there is no no-arg constructor.
     */
    public LiveRoomSettingBean(int tag, int drawableId, String name, boolean show) {
        this.tag = tag;
        this.drawableId = drawableId;
        this.name = name;
        this.show = show;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
