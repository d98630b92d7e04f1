/*
 * Serializable wrapper around one list of BeansBean entries, each holding a username and a rid
 * string.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class TotalRankingBean implements Serializable {
    /**
     * The list keeps the order it was set with; nothing here sorts it, so any ranking order comes
     * from whoever calls setBeans.
     */
    private List<BeansBean> beans;

    public List<BeansBean> getBeans() {
        return beans;
    }

    public void setBeans(List<BeansBean> beans) {
        this.beans = beans;
    }

    public static class BeansBean implements Serializable {
        private String username;
        private String rid;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }
    }
}
