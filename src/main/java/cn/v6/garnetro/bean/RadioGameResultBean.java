/*
 * Game result holder: an int typeId, a seat string and a list of ResBean entries, each holding one
 * num string.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class RadioGameResultBean implements Serializable {
    private List<ResBean> res;
    /**
     * typeId defaults to 0 when never set, while seat and res default to null.
     */
    private int typeId;
    private String seat;

    public List<ResBean> getRes() {
        return res;
    }

    public void setRes(List<ResBean> res) {
        this.res = res;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public static class ResBean implements Serializable {
        private String num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
