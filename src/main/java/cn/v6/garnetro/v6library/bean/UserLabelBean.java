/*
 * Holds one user label as a plain serializable record: a display name, two icon addresses, an id,
 * a type, an alias and a game value, plus a selected flag that the holder can flip. Every field is
 * read and written through a matching getter and setter with no checks, so a null stays null and
 * nothing is derived.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class UserLabelBean implements Serializable {
    private String name;
    /**
     * Defaults to false; unlike the other fields it is a primitive, so it never reads as null.
     */
    private boolean selected;
    private String icon_selected;
    private String icon;
    private String id;
    private String type;
    private String alias;
    private String game;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getIcon_selected() {
        return icon_selected;
    }

    public void setIcon_selected(String icon_selected) {
        this.icon_selected = icon_selected;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }
}
