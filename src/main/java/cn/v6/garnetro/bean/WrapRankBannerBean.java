/*
 * Holds one rank banner entry as an integer type and two strings, pic and list. Each field is
 * stored and returned unchanged by a plain setter and getter, with no checks.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class WrapRankBannerBean implements Serializable {
    private int type;
    private String pic;
    private String list;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }
}
