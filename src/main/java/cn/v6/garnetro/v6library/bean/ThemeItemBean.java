/*
 * Describes one selectable theme entry by name, short name and id, together with whether it is
 * currently selected.
 */
package cn.v6.garnetro.v6library.bean;

public class ThemeItemBean {
    private  String name;
    private  String id;
    private  boolean isSelected;
    private  String shortName;

    public String getShortName() {
        return shortName;
    }

    /**
     * Each setter returns this, so an item can be built in one chained expression such as new
     * ThemeItemBean().setId(id).setName(name).setSelected(true).
     */
    public ThemeItemBean setShortName(String shortName) {
        this.shortName = shortName;
        return this;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public ThemeItemBean setSelected(boolean selected) {
        isSelected = selected;
        return this;
    }

    public String getName() {
        return name;
    }

    public ThemeItemBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getId() {
        return id;
    }

    public ThemeItemBean setId(String id) {
        this.id = id;
        return this;
    }
}
