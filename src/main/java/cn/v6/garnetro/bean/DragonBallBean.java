/*
 * Wraps a list of ResBean entries, each holding a num string. getRes returns null until setRes
 * stores a list.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class DragonBallBean implements Serializable {
    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    public void setRes(List<ResBean> res) {
        this.res = res;
    }

    /**
     * Static nested and Serializable, so entries exist without an outer instance.
     */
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
