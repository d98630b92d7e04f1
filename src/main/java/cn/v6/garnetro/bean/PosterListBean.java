/*
 * Serializable holder for a list of poster entries, each an id, a status and a poster value, all
 * kept as strings with plain getters and setters.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class PosterListBean implements Serializable {
    /**
     * Stays null until setList is called; getList hands back the same list reference it was given,
     * not a copy.
     */
    private List<PosterBean> list;

    public List<PosterBean> getList() {
        return list;
    }

    public void setList(List<PosterBean> list) {
        this.list = list;
    }

    public static class PosterBean implements Serializable {
        private String status;
        private String id;
        private String poster;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }
    }
}
