package cn.v6.garnetro.bean;

import java.io.Serializable;

/**
 * One entry of a plain list dialog: the text shown and the id of the action.
 */
public class Item implements Serializable {
    public String name;
    public int id;

    public Item(String name, int id) {
        this.name = name;
        this.id = id;
    }
}
