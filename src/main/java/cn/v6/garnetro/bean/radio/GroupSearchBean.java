/*
 * Serializable page of group search results: pageCount, page and totalNum strings plus a list of
 * ListBean entries with avatar, name, gid and target_type. Values pass through unchanged, and the
 * list is returned by reference.
 */
package cn.v6.garnetro.bean.radio;

import java.io.Serializable;
import java.util.List;

public class GroupSearchBean implements Serializable {
    /**
     * The counters are unchecked text. Callers must parse them, and a page number beyond pageCount
     * is not rejected here.
     */
    private String pageCount;
    private String page;
    private String totalNum;
    private List<ListBean> list;

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String avatar;
        private String name;
        private String gid;
        /**
         * A raw string; any mapping of its values happens outside this class.
         */
        private String target_type;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getTarget_type() {
            return target_type;
        }

        public void setTarget_type(String target_type) {
            this.target_type = target_type;
        }
    }
}
