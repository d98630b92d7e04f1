package cn.v6.garnetro.bean;

import java.io.Serializable;

public class FlowerSeaBean implements Serializable {
    /** Flower sea level (theme code) and theme type of the live room. */
    private String num;
    private String type;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
