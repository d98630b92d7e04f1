/*
 * Describes one dialog entry by an int type, a red circle flag, an int drawable id and a name. The
 * ints default to 0 and the flag to false, so an entry built without setters shows no red circle
 * and has type 0.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class RoomMoreDialogBean implements Serializable {
    private int type;
    private boolean showRedCircle;
    private int drawbleId;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isShowRedCircle() {
        return showRedCircle;
    }

    public void setShowRedCircle(boolean showRedCircle) {
        this.showRedCircle = showRedCircle;
    }

    public int getDrawbleId() {
        return drawbleId;
    }

    public void setDrawbleId(int drawbleId) {
        this.drawbleId = drawbleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
