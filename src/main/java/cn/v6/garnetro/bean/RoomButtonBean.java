/*
 * Describes a button by an int image id and two visitor flags, all given through the constructor.
 * Declaring that constructor removes the default no-argument one, so every instance needs all
 * three values.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class RoomButtonBean implements Serializable {
    private int imgId;
    private boolean needVisitor;
    private boolean disableFromVisitor;

    /**
     * Stores the three arguments as given, with no check that imgId refers to anything; the
     * setters below can change each value later.
     */
    public RoomButtonBean(int imgId, boolean needVisitor, boolean disableFromVisitor) {
        this.imgId = imgId;
        this.needVisitor = needVisitor;
        this.disableFromVisitor = disableFromVisitor;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public boolean isNeedVisitor() {
        return needVisitor;
    }

    public void setNeedVisitor(boolean needVisitor) {
        this.needVisitor = needVisitor;
    }

    public boolean isDisableFromVisitor() {
        return disableFromVisitor;
    }

    public void setDisableFromVisitor(boolean disableFromVisitor) {
        this.disableFromVisitor = disableFromVisitor;
    }
}
