/*
 * Serializable holder of four strings and an int num, all set and read through plain accessors
 * with no validation.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class SofaBean implements Serializable {
    private String frid;
    private String fuid;
    private String falias;
    private String pic;
    /**
     * Primitive int, so it reads 0 before setNum runs and can never be null; negative values are
     * accepted unchanged.
     */
    private int num;

    public String getFrid() {
        return frid;
    }

    public void setFrid(String frid) {
        this.frid = frid;
    }

    public String getFuid() {
        return fuid;
    }

    public void setFuid(String fuid) {
        this.fuid = fuid;
    }

    public String getFalias() {
        return falias;
    }

    public void setFalias(String falias) {
        this.falias = falias;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
