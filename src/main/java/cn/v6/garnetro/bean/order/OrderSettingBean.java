/*
 * Serializable wrapper holding one ContentBean with four string settings and a list of strings
 * named cycle, all passed through getters and setters unchanged. The outer content and each inner
 * value may be null, so callers reading content.cycle must check both levels.
 */
package cn.v6.garnetro.bean.order;

import java.io.Serializable;
import java.util.List;

public class OrderSettingBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String btime;
        private String etime;
        private String wrest;
        private String delivery;
        /**
         * Stored and returned by reference, so edits to the returned list change this bean;
         * element order and duplicates are kept exactly as supplied.
         */
        private List<String> cycle;

        public String getBtime() {
            return btime;
        }

        public void setBtime(String btime) {
            this.btime = btime;
        }

        public String getEtime() {
            return etime;
        }

        public void setEtime(String etime) {
            this.etime = etime;
        }

        public String getWrest() {
            return wrest;
        }

        public void setWrest(String wrest) {
            this.wrest = wrest;
        }

        public String getDelivery() {
            return delivery;
        }

        public void setDelivery(String delivery) {
            this.delivery = delivery;
        }

        public List<String> getCycle() {
            return cycle;
        }

        public void setCycle(List<String> cycle) {
            this.cycle = cycle;
        }
    }
}
