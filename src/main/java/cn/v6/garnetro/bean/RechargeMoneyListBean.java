/*
 * Holds a list of content entries, each a pair of strings r and c. getContent returns the stored
 * list itself, so changes made through it show up in the bean.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class RechargeMoneyListBean implements Serializable {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * This nested entry type must stay Serializable for a non-empty content list to serialize with
     * the outer bean.
     */
    public static class ContentBean implements Serializable {
        private String r;
        private String c;

        public String getR() {
            return r;
        }

        public void setR(String r) {
            this.r = r;
        }

        public String getC() {
            return c;
        }

        public void setC(String c) {
            this.c = c;
        }
    }
}
