/*
 * Holds one interaction entry as a type code, a drawable id, a name and a tip, all set together by
 * the constructor and changeable later through setters.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class InteractionBean implements Serializable {
    private int type;
    private int drawableId;
    private String name;
    private String tip;

    /**
     * This is the only constructor, so the class has no no-arg constructor; nothing is validated,
     * and null strings are kept as given.
     */
    public InteractionBean(int type, int drawableId, String name, String tip) {
        this.type = type;
        this.drawableId = drawableId;
        this.name = name;
        this.tip = tip;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
