/*
 * A theme category that can nest: subType holds child nodes of the same class, forming a tree, and
 * each node carries an id, a name and a selection flag.
 */
package cn.v6.garnetro.bean;

import java.util.List;

public class ThemeListBean {

    private String id;
    private String name;

    private boolean isSelected;

    private List<ThemeListBean> subType;

    public List<ThemeListBean> getSubType() {
        return subType;
    }

    public void setSubType(List<ThemeListBean> subType) {
        this.subType = subType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns this so name and selection can be set in one chained call; setId and setSubType
     * return nothing.
     */
    public ThemeListBean setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public ThemeListBean setSelected(boolean selected) {
        isSelected = selected;
        return this;
    }

    /**
     * Prints only id and name, not the flag or the children.
     */
    @Override
    public String toString() {
        return " ; id -- " + id + " name -- " + name;
    }

}
